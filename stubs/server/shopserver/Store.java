// Shop server stand-in: its tables, seeded from shop-data.json and the data-*.json files.
package shopserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The shop server stand-in's in-memory state: named tables of rows (field → value, ids and prices
 * as strings, as the app expects them), seeded from the data files beside this class,
 * plus the SMS codes it has issued.
 */
public class Store {
    public final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, Integer> counters = new HashMap<>();
    /** The last SMS code issued per mobile number: tests and the start's console read it. */
    public final Map<String, String> smsCodes = new HashMap<>();

    Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /** The seeded tables: the rows of every data file of {@link Routes#DATA_FILES}, merged by table. */
    private static Map<String, List<Map<String, Object>>> read() throws IOException {
        Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        for (String name : Routes.DATA_FILES) {
            try (InputStream in = Store.class.getResourceAsStream(name)) {
                Map<String, List<Map<String, Object>>> file = ShopServer.GSON.fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
                file.forEach((table, rows) -> tables.computeIfAbsent(table, k -> new ArrayList<>()).addAll(rows));
            }
        }
        return tables;
    }

    /** Back to the seeded state: the data file's tables, no issued SMS codes. */
    public synchronized void reset() throws IOException {
        tables.clear();
        tables.putAll(read());
        counters.clear();
        smsCodes.clear();
    }

    /** A store seeded from the data file; its placeholder images are copied into {@code filesDir}. */
    public static Store seeded(File filesDir) throws IOException {
        Map<String, List<Map<String, Object>>> tables = read();
        for (String image : new String[]{"placeholder.png", "avatar.png", "banner.png"}) {
            try (InputStream in = Store.class.getResourceAsStream(image)) {
                if (in != null) {
                    Files.copy(in, new File(filesDir, image).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The file the version check offers for download.
        Files.write(new File(filesDir, "app.apk").toPath(), "stand-in apk".getBytes(StandardCharsets.UTF_8));
        return new Store(tables);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The next id of a table: above every id it holds. */
    public String nextId(String table) {
        int max = counters.getOrDefault(table, 0);
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(String.valueOf(row.get("id"))));
            } catch (NumberFormatException ignored) {
                // ids that aren't numbers don't count
            }
        }
        counters.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    /** Adds a row with a new id (unless it has one) and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            row.put("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public Map<String, Object> find(String table, String field, Object value) {
        String v = String.valueOf(value);
        for (Map<String, Object> row : table(table)) {
            if (v.equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public Map<String, Object> byId(String table, Object id) {
        return find(table, "id", id);
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Rows whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        String v = String.valueOf(value);
        return where(table, row -> v.equals(String.valueOf(row.get(field))));
    }

    public boolean remove(String table, Predicate<Map<String, Object>> test) {
        return table(table).removeIf(test);
    }

    /** A field of a row as text ("" when absent). */
    public static String str(Map<String, Object> row, String field) {
        Object v = row == null ? null : row.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    /** A field of a row as a number (0 when absent or not a number). */
    public static double num(Map<String, Object> row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A money amount as the app shows it: two decimals, as a string. */
    public static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** A shallow copy of a row with only the given fields. */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            out.put(f, row.get(f) == null ? "" : row.get(f));
        }
        return out;
    }
}

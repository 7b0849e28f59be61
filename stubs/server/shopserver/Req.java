// Shop server stand-in: one call's parameters and uploaded files.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One call's parameters: the query, a form body, a JSON body and multipart text parts merged into
 * one map (PHP-style keys kept as sent, e.g. {@code ids[]} and {@code goods[0][goodsid]}), and the
 * files of a multipart body saved into the server's files folder.
 */
public class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, List<String>> lists = new LinkedHashMap<>();
    public final Map<String, String> files = new LinkedHashMap<>();
    public final ShopServer server;
    public final Store store;

    Req(ShopServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Req parse(HttpExchange exchange, ShopServer server) throws IOException {
        Req req = new Req(server);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            req.addForm(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                req.addMultipart(body, type.substring(type.indexOf("boundary=") + 9), server.filesDir);
            } else if (type.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        req.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                req.addForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private void addForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void put(String key, String value) {
        if (key.endsWith("[]")) {
            lists.computeIfAbsent(key.substring(0, key.length() - 2), k -> new ArrayList<>()).add(value);
        } else {
            params.put(key, value);
        }
    }

    private void addMultipart(byte[] body, String boundary, File dir) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                String saved = store.nextId("upload") + "_" + new File(filename).getName().replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(dir, saved).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                files.put(name, saved);
            } else {
                put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String field) {
        int i = headers.indexOf(field + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + field.length() + 2;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A parameter, "" when absent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A PHP list parameter ({@code key[]=a&key[]=b}); empty when absent. */
    public List<String> list(String key) {
        List<String> v = lists.get(key);
        return v == null ? new ArrayList<>() : v;
    }

    /** PHP indexed rows: {@code goods[0][goodsid]=1&goods[0][total]=2} gives [{goodsid:1,total:2}]. */
    public List<Map<String, String>> rows(String key) {
        Map<Integer, Map<String, String>> rows = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(key + "[")) {
                int close = k.indexOf(']');
                int open2 = k.indexOf('[', close);
                if (close < 0 || open2 < 0) {
                    continue;
                }
                try {
                    int index = Integer.parseInt(k.substring(key.length() + 1, close));
                    String field = k.substring(open2 + 1, k.indexOf(']', open2));
                    rows.computeIfAbsent(index, i -> new LinkedHashMap<>()).put(field, e.getValue());
                } catch (NumberFormatException ignored) {
                    // not an indexed row
                }
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The calling user, found by the {@code openid} parameter, or null. */
    public Map<String, Object> user() {
        String openid = get("openid");
        return openid.isEmpty() ? null : store.find("users", "openid", openid);
    }

    /** The calling user; a call without a known {@code openid} fails as the app's session check expects. */
    public Map<String, Object> requireUser() throws Fail {
        Map<String, Object> user = user();
        if (user == null) {
            throw new Fail("用户不存在");
        }
        return user;
    }

    /** The request's page (1-based) and page size, as the app sends them. */
    public int page() {
        return Math.max(1, getInt("page", 1));
    }

    public int pageSize() {
        return Math.max(1, getInt("pagesize", 10));
    }

    /** A page of rows in the app's list shape: {list, total, pagesize, page}. */
    public Map<String, Object> pageOf(List<?> all) {
        int from = Math.min(all.size(), (page() - 1) * pageSize());
        int to = Math.min(all.size(), from + pageSize());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<>(all.subList(from, to)));
        out.put("total", String.valueOf(all.size()));
        out.put("pagesize", String.valueOf(pageSize()));
        out.put("page", String.valueOf(page()));
        return out;
    }

    /** The value as JSON text, for logging. */
    public static String json(Object o) {
        return ShopServer.GSON.toJson(o);
    }
}

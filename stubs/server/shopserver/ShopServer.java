// Shop server stand-in: the HTTP server that dispatches every route to its group (see Routes).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop backend the app talks to (the real one can't be had). A plain JDK HTTP
 * server on localhost: every call is {@code /app/ewei_shopv2_api.php?...&r=<route>}, the route is
 * chosen by {@code r} alone, query, form, JSON and multipart parameters are merged into one map,
 * and each route handler works on the in-memory {@link Store} seeded from {@code shop-data.json}.
 * Answers use the app's envelope ({@code ResponseBean}) with HTTP 200 always. Uploaded files and
 * the seeded placeholder images are served under {@code /files/}.
 */
public class ShopServer {

    /** A route handler: returns the {@code data} of a successful answer, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A handler's whole answer when the route's envelope isn't the plain success one. */
    public static class Envelope {
        final Map<String, Object> fields = new LinkedHashMap<>();

        public Envelope(String code, String msg, Object data) {
            fields.put("status", code);
            fields.put("code", code);
            fields.put("msg", msg);
            if (data != null) {
                fields.put("data", data);
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    public final Store store;
    public final File filesDir;
    private HttpServer http;

    public ShopServer(Store store, File filesDir) {
        this.store = store;
        this.filesDir = filesDir;
        Routes.registerAll(this);
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /**
     * A handler for a whole path outside the shop's API (an outside service that the app calls by
     * its own address, pointed at this server by a setting): its answer goes out as plain JSON, and
     * a {@link Fail} as {@code {"errcode": code, "errmsg": reason}}.
     */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    public boolean hasRoute(String name) {
        return routes.containsKey(name);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The base URL the app is pointed at, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The URL under which a file in {@link #filesDir} is served. */
    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, new File(filesDir, path.substring("/files/".length())));
            } else if (path.endsWith(".php")) {
                serveApi(exchange);
            } else if (paths.containsKey(path)) {
                servePlain(exchange, paths.get(path));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(
                    new Envelope("0", "服务器错误: " + e, null).fields).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        Req req = Req.parse(exchange, this);
        String r = req.get("r").trim();
        Handler handler = routes.get(r);
        Map<String, Object> body;
        if (handler == null) {
            body = new Envelope("0", "未知接口: " + r, null).fields;
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(req);
                }
                body = data instanceof Envelope ? ((Envelope) data).fields : new Envelope("1", "ok", data).fields;
            } catch (Fail fail) {
                body = new Envelope(fail.code, fail.getMessage(), null).fields;
            }
        }
        // Seeded paths of served files ("@/files/x.png") become absolute URLs on this server.
        byte[] out = GSON.toJson(body).replace("\"@/", "\"" + baseUrl()).getBytes(StandardCharsets.UTF_8);
        if (Boolean.getBoolean("shopserver.log")) {
            System.out.println("[shop] " + r + " " + req.params + " -> " + new String(out, StandardCharsets.UTF_8));
        }
        send(exchange, 200, "application/json; charset=utf-8", out);
    }

    private void servePlain(HttpExchange exchange, Handler handler) throws IOException {
        Req req = Req.parse(exchange, this);
        Object body;
        try {
            synchronized (store) {
                body = handler.handle(req);
            }
        } catch (Fail fail) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("errcode", Integer.valueOf(fail.code));
            error.put("errmsg", fail.getMessage());
            body = error;
        }
        send(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(body).replace("\"@/", "\"" + baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(filesDir.getCanonicalPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * Runs the server alone: {@code port} (0 or none: a free one). Prints the base URL.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = create().start(port);
        System.out.println("shop server stand-in at " + server.baseUrl());
    }

    /** A server over a fresh store seeded from the data file, serving its files from a temp folder. */
    public static ShopServer create() throws IOException {
        File dir = new File(System.getProperty("fendaria.upload.dir",
                System.getProperty("java.io.tmpdir") + "/fendaria-uploads"));
        dir.mkdirs();
        return new ShopServer(Store.seeded(dir), dir);
    }
}

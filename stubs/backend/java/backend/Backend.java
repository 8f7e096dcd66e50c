// Stand-in for the app's backend: an HTTP server answering from an in-memory store seeded from data*.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Every answer is the app's envelope {code, message, data}: code 200 with the route's result, or a
 * Refusal's code and message. Port 7101 serves the paths at "/", port 1254 the same paths under "/xssh/".
 */
public class Backend {
    public static final Gson GSON = new Gson();
    public static JsonObject store;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Uploaded files' bytes by their path, served back as they are; the pictures under stubs/backend/files are there from the start. */
    public static final Map<String, byte[]> FILES = new HashMap<>();
    private static HttpServer dealer, retail;

    public interface Route {
        Object answer(Request request) throws Refusal;
    }

    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void on(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Each area's paths: a class of this package with a static install(), where the area has one. */
    private static final String[] AREAS = {"SharedRoutes", "StaffRoutes", "EarningRoutes", "SettleRoutes",
            "ShopRoutes", "SupplierRoutes", "EmployeeRoutes", "ShareRoutes", "StartRoutes"};

    /** Seeds the store afresh from data.json and each area's data-*.json; starts the servers the first time. */
    public static synchronized void start() throws IOException {
        store = new JsonObject();
        try (var files = Files.list(Path.of("stubs/backend"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("data.*\\.json"))
                    .sorted(Comparator.comparing(f -> f.getFileName().toString().replace(".json", "")))::iterator) {
                JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                for (String key : data.keySet()) {
                    if (store.has(key)) store.getAsJsonArray(key).addAll(data.getAsJsonArray(key));
                    else store.add(key, data.get(key));
                }
            }
        }
        if (dealer == null) {
            // A test sandbox with another class loader (another graphics mode) may hold the ports: stop its servers.
            Object otherSandbox = System.getProperties().get("backend.stop");
            if (otherSandbox instanceof Runnable) ((Runnable) otherSandbox).run();
            System.getProperties().put("backend.stop", (Runnable) Backend::stop);
            Routes.install();
            for (String area : AREAS) {
                try {
                    Class.forName("backend." + area).getDeclaredMethod("install").invoke(null);
                } catch (ClassNotFoundException absent) {
                    // this area adds no paths
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            try (var files = Files.walk(Path.of("stubs/backend/files"))) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    FILES.put(Path.of("stubs/backend").relativize(file).toString(), Files.readAllBytes(file));
                }
            }
            dealer = serve(7101, "/");
            retail = serve(1254, "/xssh/");
        }
    }

    public static synchronized void stop() {
        if (dealer != null) {
            dealer.stop(0);
            retail.stop(0);
            dealer = retail = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://127.0.0.1:7101/ and http://127.0.0.1:1254/xssh/");
    }

    private static HttpServer serve(int port, String prefix) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(prefix, exchange -> {
            JsonObject envelope = new JsonObject();
            try {
                String path = exchange.getRequestURI().getPath().substring(prefix.length());
                byte[] file = FILES.get(path);
                if (file != null) {
                    exchange.sendResponseHeaders(200, file.length);
                    exchange.getResponseBody().write(file);
                    exchange.close();
                    return;
                }
                Route route = ROUTES.get(path);
                if (route == null) throw new Refusal(404, "没有这个接口: " + path);
                Request request = new Request(exchange, path);
                JsonElement data;
                synchronized (Backend.class) {
                    data = GSON.toJsonTree(route.answer(request));
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "成功");
                envelope.add("data", data);
            } catch (Refusal refusal) {
                envelope.addProperty("code", refusal.code);
                envelope.addProperty("message", refusal.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("code", 500);
                envelope.addProperty("message", String.valueOf(e));
            }
            byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** One request: its path, token, and body (a JSON body, the query of a GET, or multipart fields). */
    public static class Request {
        public final String path;
        public final String token;
        public final JsonElement body;
        public final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange, String path) throws IOException {
            this.path = path;
            this.token = exchange.getRequestHeaders().getFirst("Authorization");
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String query = exchange.getRequestURI().getRawQuery();
            if (type.startsWith("multipart/form-data")) {
                body = multipart(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else if (bytes.length > 0) {
                String text = new String(bytes, StandardCharsets.UTF_8);
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    parsed = new JsonPrimitive(text);
                }
                body = parsed;
            } else {
                JsonObject fields = new JsonObject();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    fields.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                body = fields;
            }
        }

        private JsonObject multipart(String text, String boundary) {
            JsonObject fields = new JsonObject();
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(split + 4, part.length() - 2);
                int file = part.indexOf("filename=\"");
                if (file >= 0 && file < split) {
                    files.put(part.substring(file + 10, part.indexOf('"', file + 10)), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.addProperty(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return fields;
        }

        public JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String str(String key) {
            JsonElement value = json().get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** The stored account ("dealers" or "employees") whose token the request carries. */
        public JsonObject account() throws Refusal {
            for (String kind : new String[]{"dealers", "employees"}) {
                for (JsonElement account : store.getAsJsonArray(kind)) {
                    JsonElement stored = account.getAsJsonObject().get("token");
                    if (token != null && stored != null && token.equals(stored.getAsString())) return account.getAsJsonObject();
                }
            }
            throw new Refusal(401, "请先登录");
        }
    }
}

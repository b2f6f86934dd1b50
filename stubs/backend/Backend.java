/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on 127.0.0.1
 * that keeps its state in memory, seeded from the JSON files in stubs/backend/seed/ (one per area;
 * their top-level keys are joined, lists under one key put together), and answers the app's form
 * POSTs with {code, msg, data}: 1 for success, 0 for an empty page, -1 with a message for an error,
 * -999 when a path needs a logged-in user and the request carries no valid token.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor only registers routes into routes and loginOnly, through each area's install
 * method. The db is parsed from the seed text in start, after the server has a port, so that
 * "{base}" can be replaced with url(); any route that touches db or table before start fails on
 * the null db. serve sends page/ paths to Pages and answers img/ paths that the seed names with a
 * generated PNG. It runs a registered route under this object's lock, together with the token
 * lookup, and answers 404 for anything else. A RuntimeException from any branch becomes a 500
 * carrying its text. All routes share db and tokens, and ids and tokens are both drawn from the
 * one nextId counter.
 */
public class Backend {
    /** Rows in one page of a paged list. */
    static final int PAGE_SIZE = 10;

    /** A request: its form fields and, when its token is valid, the user who sent it. */
    public static class Call {
        public final Map<String, String> form;
        public final JsonObject user;

        Call(Map<String, String> form, JsonObject user) {
            this.form = form;
            this.user = user;
        }

        public String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** What a path answers. */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public interface Route {
        Reply handle(Call call);
    }

    private final String seedText;
    JsonObject db;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Boolean> loginOnly = new HashMap<>();
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** The seed's "{base}" stands for this server's own address, known once it listens. */
    public Backend(String seedText) {
        this.seedText = seedText;
        Routes.install(this);
        Account.install(this);
        Finance.install(this);
        My.install(this);
        Shop.install(this);
        PointMall.install(this);
        Home.install(this);
    }

    public static Backend fromFile(String seedDir) throws IOException {
        JsonObject seed = new JsonObject();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(seedDir))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                if (!file.toString().endsWith(".json")) continue;
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    if (seed.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                        seed.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    } else {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return new Backend(seed.toString());
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that answers -999 to a request without a valid token. */
    public void onLogin(String path, Route route) {
        routes.put(path, route);
        loginOnly.put(path, true);
    }

    public static Reply ok(Object data) {
        return new Reply(1, "", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(-1, msg, "");
    }

    public static Reply reply(int code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    /** Page `page` (from 1) of a list; an empty page is code 0. */
    public static Reply page(JsonArray rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < rows.size() && out.size() < PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out.size() == 0 ? new Reply(0, "暂无数据", out) : ok(out);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(key) && value.equals(object.get(key).getAsString())) return object;
        }
        return null;
    }

    public synchronized int nextId() {
        int id = db.has("nextid") ? db.get("nextid").getAsInt() : 1000;
        db.addProperty("nextid", id + 1);
        return id;
    }

    public String login(JsonObject user) {
        String token = "t" + nextId() + Long.toHexString(System.nanoTime());
        tokens.put(token, user.get("userid").getAsString());
        return token;
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        db = JsonParser.parseString(seedText.replace("{base}", url())).getAsJsonObject();
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("page/")) {
                body = Pages.page(this, path, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("img/") && seedText.contains("{base}" + path + "\"")) {
                System.out.println("backend: " + path);
                body = image(path);
                type = "image/png";
            } else if (routes.containsKey(path)) {
                Map<String, String> form = parseForm(exchange.getRequestBody());
                String token = exchange.getRequestHeaders().getFirst("token");
                JsonObject user = null;
                synchronized (this) {
                    if (token != null && tokens.containsKey(token)) user = find("users", "userid", tokens.get(token));
                    Reply reply;
                    if (user == null && loginOnly.containsKey(path)) {
                        reply = new Reply(-999, "登录过期，请重新登录", "");
                    } else {
                        reply = routes.get(path).handle(new Call(form, user));
                    }
                    System.out.println("backend: " + path + " " + form + " -> " + reply.code + " " + reply.msg);
                    JsonObject out = new JsonObject();
                    out.addProperty("code", reply.code);
                    out.addProperty("msg", reply.msg);
                    out.add("data", gson.toJsonTree(reply.data));
                    body = out.toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The picture the seed names under img/: one solid colour, picked from its name, dark enough for
     * white text over it.
     */
    static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(((path.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.6f, 0.55f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(readAll(in), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Starts the server alone: settings backend.port (default 8787) and backend.seed. */
    public static void main(String[] args) throws Exception {
        Backend backend = fromFile(System.getProperty("backend.seed", "stubs/backend/seed"))
                .start(Integer.getInteger("backend.port", 8787));
        System.out.println("backend on " + backend.url());
    }
}

/*
 * Stand-in for the app's servers, which can't be had here: one small HTTP server (the JDK's
 * com.sun.net.httpserver) on a free port of this machine. Its data live in memory, seeded from the
 * plain data file stubs/data.json (another file with -Dstub.data=...; a fixed port with
 * -Dstub.port=...). It stores what the app sends and answers from what it holds. The areas of the
 * app each add their calls in their own class (UserApi, ...).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One call the app makes; its answer is what the route returns (or the Reply it throws). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();

    /** Billing answers paid only while a test sets this; reset() clears it. */
    public volatile boolean billingPaid;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        reset();
        UserApi.register(this);
        DetectionApi.register(this);
        VideoApi.register(this);
        FormApi.register(this);
        ImageApi.register(this);
        LeleyApi.register(this);
        PayApi.register(this);
        DeviceApi.register(this);
        FaceApi.register(this);
        HospitalApi.register(this);
        OfflineApi.register(this);
        http.start();
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer(Integer.getInteger("stub.port", 0));
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stub server at " + start().url());
    }

    /** The service address to save with Config.setSaveUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Drops what the app stored and reloads the data file. */
    public synchronized void reset() throws IOException {
        File file = new File(System.getProperty("stub.data", "stubs/data.json"));
        data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        billingPaid = false;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A list of the data file, by its name (an empty one is made when missing). */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** An object of the data file, by its name (null when missing). */
    public synchronized JsonObject object(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : null;
    }

    /** The first row of the table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized String signIn(JsonObject user) {
        String token = "token-" + user.get("phone").getAsString() + "-" + (tokens.size() + 1);
        tokens.put(token, user);
        return token;
    }

    synchronized JsonObject userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Call call = new Call(this, exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                throw new Reply(404, 404, "no such call: " + call.path);
            }
            synchronized (this) {
                answer = route.handle(call);
            }
        } catch (Reply reply) {
            status = reply.status;
            answer = reply.body;
        } catch (Exception e) {
            status = 500;
            answer = Reply.body(500, String.valueOf(e));
        }
        byte[] bytes = (answer instanceof byte[]) ? (byte[]) answer
                : (answer instanceof String ? (String) answer : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".html") ? "text/html;charset=utf-8"
                : answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The new API's answer: code 200 with the data. */
    public static JsonObject ok(Object data) {
        JsonObject body = Reply.body(200, "成功");
        body.add("data", new Gson().toJsonTree(data));
        return body;
    }

    /** The Volley calls' answer: code "000" with the parsed object and the raw data. */
    public static JsonObject params(Object obj) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "000");
        body.addProperty("msg", "成功");
        JsonElement tree = new Gson().toJsonTree(obj);
        body.add("obj", tree);
        body.add("data", tree);
        return body;
    }

    /** An answer other than success, thrown from a route. */
    public static class Reply extends Exception {
        final int status;
        final JsonObject body;

        public Reply(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.body = body(code, msg);
        }

        static JsonObject body(int code, String msg) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("msg", msg);
            return body;
        }
    }

    /** What the app sent: path, headers, form or JSON body, and the signed-in user. */
    public static class Call {
        public final String path;
        public final String method;
        public final byte[] body;
        public final Map<String, String> form = new HashMap<>();
        private final StubServer server;
        private final HttpExchange exchange;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The user whose token the call carries; HTTP 401 without one. */
        public JsonObject user() throws Reply {
            JsonObject user = server.userOf(header("TOKEN"));
            if (user == null) {
                throw new Reply(401, 401, "用户未登录");
            }
            return user;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

package cn.briroren.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (every host the code names): a small HTTP server on 127.0.0.1
 * that answers the endpoints the app calls from the recipe data set beside it, and keeps what the
 * app sends in memory. start() points the app at it through the "recipes.server" setting.
 */
public class StandInServer {
    /** One endpoint: answers a request with an object sent as JSON, a String, or byte[] as a picture. */
    public interface Route {
        Object answer(Request request);
    }

    /** What a request carried: its path, query and form parameters, body, original host and session header. */
    public static class Request {
        public final String path;
        public final String host;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final String session;

        Request(String path, String host, String body, String session) {
            this.path = path;
            this.host = host;
            this.body = body;
            this.session = session;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer server;
    public final RecipeData data = RecipeData.load();
    /** The logged-in sessions: session → user id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Each user's collected recipe ids, newest first: user id → ids. */
    public final Map<String, List<String>> collections = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        RecipeRoutes.register(this);
        AdRoutes.register(this);
        AlbumSearchRoutes.register(this);
        AccountNewsRoutes.register(this);
        ClassifyRoutes.register(this);
    }

    /**
     * Starts a server on a free port of 127.0.0.1 and points the app's hosts at it.
     */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        System.setProperty("recipes.server", standIn.url());
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the answer of one path. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("X-Original-Host"), body, exchange.getRequestHeaders().getFirst("session"));
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, request.params);
        }
        Route route = routes.get(path);
        Object answer;
        try {
            answer = route != null ? route.answer(request) : path.matches(".*\\.(jpg|png|jpeg|webp)(!.*)?$") ? Placeholder.PNG : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] out;
        int status = 200;
        if (answer == null) {
            status = 404;
            out = "{\"state\":\"404\",\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (answer instanceof byte[]) {
            out = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof String && !((String) answer).startsWith("{") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}

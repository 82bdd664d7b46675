// Stand-in for the app's server, which cannot be had: a small in-memory HTTP server (JDK
// HttpServer + Gson). Every answer is computed from its state and the request. It starts empty or
// from a seed JSON file: {"collection": [ {...}, ... ], ...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    public interface Handler {
        /** Returns the JSON answer (null for an empty 204), or throws {@link Failure}. */
        JsonElement handle(Request request);
    }

    public static final class Request {
        public final String method;
        public final List<String> params;
        public final JsonElement body;
        /** The body as sent: a multipart upload has no JSON body. */
        public final byte[] raw;
        public final String query;
        /** The session token of the "Authorization: Bearer" header, or null. */
        public final String token;

        Request(String method, List<String> params, JsonElement body, byte[] raw, String query, String token) {
            this.method = method;
            this.params = params;
            this.body = body;
            this.raw = raw;
            this.query = query;
            this.token = token;
        }

        public String param(int index) {
            return params.get(index);
        }
    }

    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // Each {name} segment becomes a group that matches one run of non-slash characters.
            // For example, "cards/{cardId}/cvv" compiles to /cards/([^/]+)/cvv, and its card id
            // becomes param(0). The pattern must match the whole path, so the query is never part
            // of a match.
            this.pattern = Pattern.compile("/" + path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.handler = handler;
        }
    }

    public final JsonObject state;
    final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();

    public Backend(int port, JsonObject seed) throws IOException {
        state = seed == null ? new JsonObject() : seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    /** Starts a server on an ephemeral 127.0.0.1 port. */
    public static Backend start(JsonObject seed) throws IOException {
        Backend backend = new Backend(0, seed);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** The named collection of the state, created empty when missing. */
    public JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!state.has(name)) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    /** The element of [name] whose [key] equals [value], or a 404. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equals(value)) return item;
        }
        throw new Failure(404, name + " " + value + " not found");
    }

    /** The user whose session token the request carries ("sessions": {token: userId}), or a 401. */
    public JsonObject user(Request request) {
        JsonElement id = request.token == null ? null : object("sessions").get(request.token);
        if (id == null) throw new Failure(401, "not signed in");
        return find("users", "id", id.getAsString());
    }

    /** Opens a session for the user and answers its new token. */
    public String openSession(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString();
        object("sessions").addProperty(token, user.get("id").getAsString());
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        String answer = "{\"error\":\"no route\"}";
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !matcher.matches()) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) params.add(matcher.group(i));
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = type != null && type.startsWith("multipart/") ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
            try {
                // Handlers run one at a time under the backend's lock, because they read and
                // change the shared state object with no locking of their own. The first route
                // whose method and pattern match serves the request, whether its handler answers
                // or throws a Failure.
                synchronized (this) {
                    JsonElement result = route.handler.handle(new Request(route.method, params, body, raw, exchange.getRequestURI().getQuery(), token));
                    status = result == null ? 204 : 200;
                    answer = result == null ? null : gson.toJson(result);
                }
            } catch (Failure failure) {
                status = failure.status;
                answer = gson.toJson(errorBody(failure.getMessage()));
            }
            break;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A null answer sends length -1, which the JDK server takes as a response with no body;
        // this gives the empty 204.
        exchange.sendResponseHeaders(status, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject errorBody(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** Usage: Backend PORT [SEED.json] */
    public static void main(String[] args) throws IOException {
        JsonObject seed = args.length > 1 ? JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        Backend backend = new Backend(Integer.parseInt(args[0]), seed);
        backend.server.start();
        System.out.println("backend at " + backend.baseUrl());
    }
}

// Replacement server for the app's backends (a stand-in, not the app's code).
// The Dispatcher: a small route table keyed by Host header, method and path pattern.
// A pattern segment "{name}" matches one path segment (an empty one too, as in "/o//home.json").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Router extends Dispatcher {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { MockResponse handle(Req req) throws Exception; }

    /** Thrown by handlers to answer with an error JSON {"error", "error_description"}. */
    static final class Fail extends RuntimeException {
        final int code;
        final String error;
        Fail(int code, String error, String description) { super(description); this.code = code; this.error = error; }
    }

    private record Route(String host, String method, String[] segments, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();

    /** host "*" matches any host; pattern like "/api/v1/users/{user_id}/accept_terms_of_use". */
    Router on(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(host, method, split(pattern), handler));
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest recorded) {
        Req req = new Req(recorded);
        MockResponse response;
        try {
            response = route(req);
        } catch (Fail f) {
            response = error(f.code, f.error, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response = error(500, "server_error", String.valueOf(e));
        }
        System.out.println(req.method + " " + req.host + req.rawPath + " -> " + response.getStatus());
        return response;
    }

    private MockResponse route(Req req) throws Exception {
        boolean pathMatched = false;
        for (Route route : routes) {
            if (!route.host.equals("*") && !route.host.equals(req.host)) continue;
            Map<String, String> params = match(route.segments, req.segments);
            if (params == null) continue;
            pathMatched = true;
            if (!route.method.equals(req.method)) continue;
            req.params.putAll(params);
            return route.handler.handle(req);
        }
        if (pathMatched) return error(405, "method_not_allowed", req.method + " " + req.path);
        return error(404, "not_found", "no route for " + req.host + req.path);
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), path[i]);
            else if (!p.equals(path[i])) return null;
        }
        return params;
    }

    private static String[] split(String path) {
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/", -1);
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- responses ----

    private static final Map<Integer, String> REASONS = Map.of(200, "OK", 302, "Found", 400, "Bad Request",
            401, "Unauthorized", 403, "Forbidden", 404, "Not Found", 405, "Method Not Allowed", 500, "Internal Server Error");

    static MockResponse status(int code) {
        return new MockResponse().setStatus("HTTP/1.1 " + code + " " + REASONS.getOrDefault(code, "Status"));
    }

    static MockResponse json(int code, Object body) {
        String text = body instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(body);
        return status(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    static MockResponse html(int code, String body) {
        return status(code)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    static MockResponse redirect(String location) {
        return status(302).setHeader("Location", location)
                .setHeader("Content-Length", "0");
    }

    /** A web socket frame {type, id, payload}; id and payload are left out when null. */
    static String frame(String type, String id, JsonObject payload) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        if (id != null) f.addProperty("id", id);
        if (payload != null) f.add("payload", payload);
        return GSON.toJson(f);
    }

    static MockResponse error(int code, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return json(code, body);
    }

    /** One request: host without port, decoded path segments, query (first value wins), body. */
    static final class Req {
        final RecordedRequest recorded;
        final String method, host, rawPath, path, body;
        final String[] segments;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        private JsonObject json;

        Req(RecordedRequest r) {
            recorded = r;
            method = r.getMethod();
            String h = r.getHeader("Host") == null ? "" : r.getHeader("Host").toLowerCase();
            host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            rawPath = r.getPath() == null ? "/" : r.getPath();
            // The app's URL parameter interceptor may append "&locale=.." with no "?" before it:
            // everything after the first '?' or '&' is read as the query.
            int q = indexOfAny(rawPath, '?', '&');
            path = q >= 0 ? rawPath.substring(0, q) : rawPath;
            if (q >= 0) {
                for (String pair : rawPath.substring(q + 1).split("[&?]")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                    query.putIfAbsent(key, eq >= 0 ? decode(pair.substring(eq + 1)) : "");
                }
            }
            String[] raw = split(path);
            segments = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segments[i] = decode(raw[i].replace("+", "%2B"));
            body = r.getBodySize() > 0 ? r.getBody().readUtf8() : "";
        }

        private static int indexOfAny(String s, char a, char b) {
            int i = s.indexOf(a), j = s.indexOf(b);
            return i < 0 ? j : j < 0 ? i : Math.min(i, j);
        }

        String param(String name) { return params.get(name); }

        String header(String name) { return recorded.getHeader(name); }

        /** The body as JSON, or a form-encoded body as a flat JSON object; {} when empty. */
        JsonObject json() {
            if (json != null) return json;
            String type = header("Content-Type") == null ? "" : header("Content-Type");
            if (body.isBlank()) json = new JsonObject();
            else if (type.startsWith("application/x-www-form-urlencoded")) {
                json = new JsonObject();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) json.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            } else {
                JsonElement parsed = JsonParser.parseString(body);
                if (!parsed.isJsonObject()) throw new Fail(400, "invalid_request", "body is not a JSON object");
                json = parsed.getAsJsonObject();
            }
            return json;
        }

        /** The token of "Authorization: Bearer X" (a bare "X" is taken too), or null. */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null || auth.isBlank()) return null;
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
    }
}

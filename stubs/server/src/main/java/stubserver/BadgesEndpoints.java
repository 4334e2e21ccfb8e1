// Replacement server for the app's backends (a stand-in, not the app's code).
// The badges GraphQL API (pref badges_url, https://badges-api.services.platform.example/graphql):
// query getUserBadgesQuery and mutation resetBadgeCount over HTTP POST, and the subscription web
// socket on the same path (connection_init -> connection_ack, start -> start_ack, stop). Counts are
// kept in the seed's "badges" (per user and client: class id -> count per badge type); a reset is
// pushed as a "data" frame to the open subscriptions of that user and client.
package stubserver;

import static stubserver.Router.frame;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class BadgesEndpoints {
    static final String BADGES = "badges-api.services.platform.example";

    /** One open subscription: its socket, its id and the user and client it listens to. */
    private record Subscription(WebSocket socket, String id, String userId, String clientId) { }

    private final Store store;
    private final List<Subscription> subscriptions = new ArrayList<>();

    private BadgesEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        BadgesEndpoints e = new BadgesEndpoints(store);
        r.on("POST", BADGES, "/graphql", e::graphql);
        r.on("GET", BADGES, "/graphql", req -> new MockResponse().withWebSocketUpgrade(e.new Socket()));
        return r;
    }

    /** Body {operationName, query, variables}; the operation is chosen by its name. */
    private MockResponse graphql(Router.Req req) {
        JsonObject body = req.json();
        JsonObject vars = body.has("variables") ? body.getAsJsonObject("variables") : new JsonObject();
        String operation = str(body, "operationName");
        JsonObject data = new JsonObject();
        if ("getUserBadgesQuery".equals(operation)) {
            data.add("getUserBadges", userBadges(str(vars, "user_id"), str(vars, "client_id")));
        } else if ("resetBadgeCount".equals(operation)) {
            data.add("resetBadgeCount", reset(str(vars, "user_id"), str(vars, "client_id"),
                    str(vars, "class_id"), str(vars, "badge_type")));
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("message", "unknown operation " + operation);
            JsonArray list = new JsonArray();
            list.add(error);
            JsonObject errors = new JsonObject();
            errors.add("errors", list);
            return json(400, errors);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return json(200, answer);
    }

    /** The seed's badge record of a user in a client, or null. */
    private JsonObject record(String userId, String clientId) {
        if (!store.seed.has("badges")) return null;
        for (JsonElement e : store.seed.getAsJsonArray("badges")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "user_id").equals(userId) && str(r, "client_id").equals(clientId)) return r;
        }
        return null;
    }

    /** UserBadges of the query; badges is AWSJSON, so the counts go as JSON text. */
    private synchronized JsonElement userBadges(String userId, String clientId) {
        JsonObject r = record(userId, clientId);
        if (r == null) return null;
        int total = 0;
        for (Map.Entry<String, JsonElement> c : r.getAsJsonObject("counts").entrySet())
            for (Map.Entry<String, JsonElement> t : c.getValue().getAsJsonObject().entrySet()) total += t.getValue().getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("__typename", "UserBadges");
        out.addProperty("badges", Router.GSON.toJson(r.get("counts")));
        out.add("class_id", null);
        out.addProperty("client_id", clientId);
        out.addProperty("total_badges", total);
        out.addProperty("user_id", userId);
        return out;
    }

    /** Sets the count of one class and badge type to 0 and pushes the change to subscribers. */
    private synchronized JsonElement reset(String userId, String clientId, String classId, String badgeType) {
        JsonObject r = record(userId, clientId);
        if (r == null) throw new Router.Fail(404, "not_found", "no badges for " + userId);
        JsonObject counts = r.getAsJsonObject("counts");
        if (!counts.has(classId)) counts.add(classId, new JsonObject());
        counts.getAsJsonObject(classId).addProperty(badgeType, 0);
        JsonObject out = new JsonObject();
        out.addProperty("__typename", "UserBadges");
        out.addProperty("badge_type", badgeType);
        out.addProperty("badges", Router.GSON.toJson(counts));
        out.addProperty("class_id", classId);
        out.addProperty("client_id", clientId);
        out.addProperty("user_id", userId);
        for (Subscription s : subscriptions) {
            if (!s.userId.equals(userId) || !s.clientId.equals(clientId)) continue;
            JsonObject update = new JsonObject();
            update.add("onUpdateUserBadges", out);
            JsonObject payload = new JsonObject();
            payload.add("data", update);
            s.socket.send(frame("data", s.id, payload));
        }
        return out;
    }

    /** One subscription socket (the AppSync real-time protocol). */
    private final class Socket extends WebSocketListener {
        @Override public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = str(message, "type");
            String id = str(message, "id");
            if ("connection_init".equals(type)) {
                JsonObject payload = new JsonObject();
                payload.addProperty("connectionTimeoutMs", 300000);
                socket.send(frame("connection_ack", null, payload));
            } else if ("start".equals(type)) {
                // payload.data is the JSON text {query, variables}; variables name user and client.
                JsonObject request = JsonParser.parseString(str(message.getAsJsonObject("payload"), "data")).getAsJsonObject();
                JsonObject vars = request.getAsJsonObject("variables");
                synchronized (BadgesEndpoints.this) {
                    subscriptions.add(new Subscription(socket, id, str(vars, "user_id"), str(vars, "client_id")));
                }
                socket.send(frame("start_ack", id, null));
            } else if ("stop".equals(type)) {
                synchronized (BadgesEndpoints.this) {
                    subscriptions.removeIf(s -> s.socket == socket && s.id.equals(id));
                }
                socket.send(frame("complete", id, null));
            }
        }

        @Override public void onClosing(WebSocket socket, int code, String reason) {
            drop(socket);
            socket.close(1000, null);
        }

        @Override public void onFailure(WebSocket socket, Throwable t, Response response) { drop(socket); }

        private void drop(WebSocket socket) {
            synchronized (BadgesEndpoints.this) {
                subscriptions.removeIf(s -> s.socket == socket);
            }
        }
    }
}

// Replacement server for the app's backends (a stand-in, not the app's code).
// The AuthApi routes beyond sign-in and terms: devices, notification settings, time zones, password.
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;

final class AuthEndpoints {
    private static final Pattern EMAIL_PART =
            Pattern.compile("name=\"user\\[email\\]\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)");

    private final Store store;

    private AuthEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        AuthEndpoints e = new AuthEndpoints(store);
        String auth = Endpoints.AUTH;
        r.on("POST", auth, "/api/v1/users/{user_id}/record_device", e::recordDevice);
        r.on("DELETE", auth, "/api/v1/users/{user_id}/device_tokens/{token_id}", e::deleteDeviceToken);
        r.on("GET", auth, "/api/v1/clients/{clientId}/subscriptions", e::subscriptions);
        r.on("PUT", auth, "/api/v1/users/notification_preferences", e::notificationPreference);
        r.on("GET", auth, "/time_zones.json", req -> json(200, store.seed.get("time_zones")));
        r.on("POST", auth, "/users/password", e::resetPassword);
        return r;
    }

    /** Body {token, device_info}: the device is kept on the user, once per token. */
    private MockResponse recordDevice(Router.Req req) {
        JsonObject user = pathUser(req);
        JsonObject body = req.json();
        if (str(body, "token").isEmpty()) return error(422, "invalid_request", "token is required");
        synchronized (store) {
            JsonArray devices = array(user, "devices");
            devices.remove(find(devices, "token", str(body, "token")));
            JsonObject device = new JsonObject();
            device.addProperty("token", str(body, "token"));
            device.addProperty("device_info", str(body, "device_info"));
            device.addProperty("recorded_at", Instant.now().toString());
            devices.add(device);
            return json(200, device);
        }
    }

    private MockResponse deleteDeviceToken(Router.Req req) {
        JsonObject user = pathUser(req);
        synchronized (store) {
            JsonElement device = find(array(user, "devices"), "token", req.param("token_id"));
            if (device == null) return error(404, "not_found", "no device token " + req.param("token_id"));
            array(user, "devices").remove(device);
        }
        return Router.status(204);
    }

    /** The signed-in user's notification settings as saved (none until one is saved). */
    private MockResponse subscriptions(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = new JsonObject();
        synchronized (store) { body.add("subscriptions", array(user, "subscriptions").deepCopy()); }
        return json(200, body);
    }

    /** Body {service, channel, enabled}: saved on the signed-in user and answered as saved. */
    private MockResponse notificationPreference(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = req.json();
        if (str(body, "service").isEmpty() || str(body, "channel").isEmpty() || !body.has("enabled"))
            return error(422, "invalid_request", "service, channel and enabled are required");
        synchronized (store) {
            JsonArray subscriptions = array(user, "subscriptions");
            for (JsonElement e : subscriptions) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "service").equals(str(body, "service")) && str(s, "channel").equals(str(body, "channel"))) {
                    s.add("enabled", body.get("enabled"));
                    return json(200, s);
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("service", str(body, "service"));
            s.addProperty("channel", str(body, "channel"));
            s.add("enabled", body.get("enabled"));
            subscriptions.add(s);
            return json(200, s);
        }
    }

    /** Multipart user[email]: a known user is marked as having asked for a reset e-mail. */
    private MockResponse resetPassword(Router.Req req) {
        Matcher m = EMAIL_PART.matcher(req.body);
        JsonObject user = m.find() ? store.userByLogin(m.group(1).trim()) : null;
        if (user == null) return error(422, "invalid_request", "email not found");
        synchronized (store) { user.addProperty("reset_password_requested_at", Instant.now().toString()); }
        return json(201, new JsonObject());
    }

    private JsonObject pathUser(Router.Req req) {
        JsonObject user = store.user(req.param("user_id"));
        if (user == null) throw new Router.Fail(404, "not_found", "no user " + req.param("user_id"));
        if (req.bearer() != null && store.signedIn(req) != user) throw new Router.Fail(403, "forbidden", "token belongs to another user");
        return user;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonElement find(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (str(e.getAsJsonObject(), key).equals(value)) return e;
        return null;
    }
}

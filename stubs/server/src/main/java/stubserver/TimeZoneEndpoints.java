// Replacement server for the app's backends (a stand-in, not the app's code).
// The user's time zone: AuthApi.updateTimeZone (PUT api/v1/users/{user_id}, body {time_zone}).
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class TimeZoneEndpoints {
    private final Store store;

    private TimeZoneEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        TimeZoneEndpoints e = new TimeZoneEndpoints(store);
        r.on("PUT", Endpoints.AUTH, "/api/v1/users/{user_id}", e::updateUser);
        return r;
    }

    /** Only the signed-in user may change itself; the time zone is kept on the user and answered. */
    private MockResponse updateUser(Router.Req req) {
        JsonObject user = store.user(req.param("user_id"));
        if (user == null) return error(404, "not_found", "no user " + req.param("user_id"));
        if (store.userForAccessToken(req.bearer()) != user) return error(401, "invalid_token", "missing, unknown or foreign access token");
        String timeZone = str(req.json(), "time_zone");
        if (timeZone.isEmpty()) return error(422, "invalid_request", "time_zone is required");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            user.addProperty("time_zone", timeZone);
            answer.addProperty("id", str(user, "id"));
            answer.addProperty("time_zone", timeZone);
        }
        return json(200, answer);
    }
}

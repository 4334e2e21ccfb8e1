// Replacement server for the app's backends (a stand-in, not the app's code).
// The signed-in user as the sign-in reads it after its rooms data (AuthApi.getUser, GET api/v1/users/{user_id}).
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class UserEndpoints {
    private final Store store;

    private UserEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        UserEndpoints e = new UserEndpoints(store);
        r.on("GET", Endpoints.AUTH, "/api/v1/users/{user_id}", e::user);
        return r;
    }

    /** Only the signed-in user may read itself: the user as held now, without its password. */
    private MockResponse user(Router.Req req) {
        JsonObject user = store.user(req.param("user_id"));
        if (user == null) return error(404, "not_found", "no user " + req.param("user_id"));
        if (store.signedIn(req) != user) return error(403, "forbidden", "token belongs to another user");
        return json(200, store.publicUser(user));
    }
}

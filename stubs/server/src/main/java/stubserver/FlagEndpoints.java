// Replacement server for the app's backends (a stand-in, not the app's code).
// The feature-flag service that the LaunchDarkly stand-in (stubs/launchdarkly LDClient) polls at
// the SDK's default poll host: GET /mobile/flags?user={user key} with "Authorization: {mobile key}"
// answers the flag values of that key's environment as {flag key: value}. The path and the JSON
// are the stand-in's own, not the SDK's; the values are the seed's "flags" (mobile key -> flags),
// the same for every user of an environment (the seed holds no per-user targeting).
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class FlagEndpoints {
    static final String FLAGS = "clientsdk.launchdarkly.com";

    private final Store store;

    private FlagEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        FlagEndpoints e = new FlagEndpoints(store);
        r.on("GET", FLAGS, "/mobile/flags", e::flags);
        return r;
    }

    /** The flags of the environment whose mobile key the request carries; 401 for an unknown key. */
    private MockResponse flags(Router.Req req) {
        String key = req.header("Authorization");
        JsonObject all = store.seed.has("flags") ? store.seed.getAsJsonObject("flags") : new JsonObject();
        if (key == null || !all.has(key)) return error(401, "unauthorized", "unknown mobile key");
        return json(200, all.getAsJsonObject(key).deepCopy());
    }
}

// Replacement server for the app's backends (a stand-in, not the app's code).
// Settings routes: a school's notification groups (app/notifications/api/NotificationsApi.kt) on
// the main API, with the groups a user turned on kept in the seed's "notification_groups".
// Groups are turned on or off under a registered push device's id too (its application's organization).
package stubserver;

import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class SettingsEndpoints {
    private final Store store;

    private SettingsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        SettingsEndpoints e = new SettingsEndpoints(store);
        r.on("GET", Endpoints.MAIN, "/api/v2/o/{org_id}/notification_groups.json", e::groups);
        r.on("POST", Endpoints.MAIN, "/api/v2/o/{org_id}/notification_groups.json", e::enable);
        r.on("DELETE", Endpoints.MAIN, "/api/v2/o/{org_id}/notification_groups/{file}", e::disable);
        return r;
    }

    /** The organization's groups; an organization with none gives an empty list. */
    private synchronized JsonArray groupsOf(String orgId) {
        JsonObject all = store.seed.getAsJsonObject("notification_groups");
        if (!all.has(orgId)) all.add(orgId, new JsonArray());
        return all.getAsJsonArray(orgId);
    }

    private MockResponse groups(Router.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject group : Store.objects(groupsOf(req.param("org_id")))) {
            JsonObject item = new JsonObject();
            item.add("id", group.get("id"));
            item.add("name", group.get("name"));
            item.addProperty("org_id", Long.parseLong(req.param("org_id")));
            out.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("groups", out);
        return json(200, body);
    }

    /** Body {"group": {"name": ...}}: turns on the group of that name. */
    private synchronized MockResponse enable(Router.Req req) {
        JsonObject group = req.json().has("group") ? req.json().getAsJsonObject("group") : new JsonObject();
        for (JsonObject g : Store.objects(groupsOf(PushDeviceEndpoints.organizationOf(store, req.param("org_id")))))
            if (str(g, "name").equals(str(group, "name"))) return toggled(g, true);
        return json(404, Map.of("success", false));
    }

    /** Path ".../notification_groups/{id}.json": turns off the group of that id. */
    private synchronized MockResponse disable(Router.Req req) {
        for (JsonObject g : Store.objects(groupsOf(PushDeviceEndpoints.organizationOf(store, req.param("org_id")))))
            if ((g.get("id").getAsString() + ".json").equals(req.param("file"))) return toggled(g, false);
        return json(404, Map.of("success", false));
    }

    private static MockResponse toggled(JsonObject group, boolean enabled) {
        group.addProperty("enabled", enabled);
        return json(200, Map.of("success", true));
    }
}

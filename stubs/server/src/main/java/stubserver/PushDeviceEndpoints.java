// Replacement server for the app's backends (a stand-in, not the app's code).
// The app's push device registration (NotificationsDeviceApi, POST api/v2/applications/{sku}/devices.json on
// the main API): devices kept in the seed's "push_devices", per application SKU of "applications".
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class PushDeviceEndpoints {
    private final Store store;

    private PushDeviceEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        PushDeviceEndpoints e = new PushDeviceEndpoints(store);
        r.on("POST", Endpoints.MAIN, "/api/v2/applications/{sku}/devices.json", e::register);
        return r;
    }

    /**
     * Body {token, uuid, platform}: a phone (uuid) keeps its registration and takes the new token; a new
     * phone gets a new id. Answers {success, data: {id, isEnable_notifications}}.
     */
    private synchronized MockResponse register(Router.Req req) {
        String sku = req.param("sku");
        boolean known = false;
        for (JsonObject a : Store.objects(store.seed.getAsJsonArray("applications"))) known |= str(a, "sku").equals(sku);
        if (!known) return error(404, "not_found", "no application " + sku);
        JsonObject body = req.json();
        if (str(body, "token").isEmpty() || str(body, "uuid").isEmpty()) return error(422, "invalid_request", "token and uuid are required");
        if (!store.seed.has("push_devices")) store.seed.add("push_devices", new JsonArray());
        JsonArray devices = store.seed.getAsJsonArray("push_devices");
        JsonObject device = null;
        for (JsonObject d : Store.objects(devices))
            if (str(d, "sku").equals(sku) && str(d, "uuid").equals(str(body, "uuid"))) device = d;
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", 9001 + devices.size());
            device.addProperty("sku", sku);
            device.addProperty("uuid", str(body, "uuid"));
            device.addProperty("enable_notifications", true);
            devices.add(device);
        }
        device.addProperty("token", str(body, "token"));
        device.addProperty("platform", str(body, "platform"));
        JsonObject data = new JsonObject();
        data.add("id", device.get("id"));
        data.add("isEnable_notifications", device.get("enable_notifications"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return json(200, answer);
    }

    /** The organization of a registered device's application (notification groups are turned on per device), else the id as given. */
    static synchronized String organizationOf(Store store, String id) {
        JsonArray devices = store.seed.has("push_devices") ? store.seed.getAsJsonArray("push_devices") : new JsonArray();
        for (JsonObject d : Store.objects(devices)) {
            if (!str(d, "id").equals(id)) continue;
            for (JsonObject a : Store.objects(store.seed.getAsJsonArray("applications")))
                if (str(a, "sku").equals(str(d, "sku"))) return str(a, "organization_id");
        }
        return id;
    }
}

// Replacement server for the app's backends (a stand-in, not the app's code).
// Forms v1 on the main media host (app/forms/FormsApi, by full URL): a form with its fields and the
// URL its answers go to, and the submissions, which are kept. The forms live under the seed key
// "forms_v1", the kept submissions under "forms_v1_submissions".
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class FormsV1Endpoints {
    private final Store store;

    private FormsV1Endpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        FormsV1Endpoints e = new FormsV1Endpoints(store);
        r.on("GET", Endpoints.MAIN, "/forms/{id}", e::form);
        r.on("POST", Endpoints.MAIN, "/forms/{id}/submissions", e::submit);
        // The form owner's view of the kept submissions (the app only sends them).
        r.on("GET", Endpoints.MAIN, "/forms/{id}/submissions", e::submissions);
        return r;
    }

    private JsonArray kept() {
        if (!store.seed.has("forms_v1_submissions")) store.seed.add("forms_v1_submissions", new JsonArray());
        return store.seed.getAsJsonArray("forms_v1_submissions");
    }

    private JsonObject find(String id) {
        for (JsonObject f : Store.objects(store.seed.getAsJsonArray("forms_v1"))) if (str(f, "id").equals(id)) return f;
        throw new Router.Fail(404, "not_found", "no form " + id);
    }

    /** The form as the app reads it: name, fields, and where to post the answers. */
    private MockResponse form(Router.Req req) {
        JsonObject f = find(req.param("id"));
        JsonObject body = new JsonObject();
        body.addProperty("formName", str(f, "formName"));
        body.add("fields", f.getAsJsonArray("fields"));
        body.addProperty("submitFormUrl", "https://" + Endpoints.MAIN + "/forms/" + str(f, "id") + "/submissions");
        return json(200, body);
    }

    /** {"section":{"properties":{field id: answer}}}; every key must be a field of the form, a dropdown's answer one of its options. */
    private synchronized MockResponse submit(Router.Req req) {
        JsonObject f = find(req.param("id"));
        JsonObject section = req.json().getAsJsonObject("section");
        JsonObject properties = section == null ? null : section.getAsJsonObject("properties");
        if (properties == null || properties.size() == 0) return error(422, "empty", "no answers");
        for (Map.Entry<String, com.google.gson.JsonElement> answer : properties.entrySet()) {
            JsonObject field = null;
            for (JsonObject candidate : Store.objects(f.getAsJsonArray("fields"))) if (str(candidate, "id").equals(answer.getKey())) field = candidate;
            if (field == null) return error(422, "unknown_field", "no field " + answer.getKey());
            if ("DROPDOWN".equals(str(field, "type"))) {
                boolean known = false;
                for (JsonObject option : Store.objects(field.getAsJsonArray("options"))) known |= str(option, "title").equals(answer.getValue().getAsString());
                if (!known) return error(422, "invalid_option", "field " + answer.getKey() + " has no option " + answer.getValue());
            }
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", String.valueOf(kept().size() + 1));
        kept.addProperty("form", str(f, "id"));
        kept.add("properties", properties);
        kept.addProperty("createdAt", Instant.now().toString());
        kept().add(kept);
        return json(201, new JsonObject());
    }

    private MockResponse submissions(Router.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject k : Store.objects(kept())) if (str(k, "form").equals(req.param("id"))) list.add(k);
        JsonObject body = new JsonObject();
        body.add("submissions", list);
        return json(200, body);
    }
}

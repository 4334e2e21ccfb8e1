// Replacement server for the app's backends (a stand-in, not the app's code).
// Forms v2 on the forms API (forms/api/FormsApi, base https://forms.app.example/): the school's forms
// list with search and pages, a form's elements with their choices, and submissions, which are
// kept. Documents are JSON:API (data, included, links) as the app's jsonapi-converter reads them;
// the forms live under the seed key "forms_v2", the kept submissions under "form_responses".
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

final class FormsEndpoints {
    static final String FORMS = "forms.app.example";
    private static final int PAGE_SIZE = 20;

    private final Store store;

    private FormsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        FormsEndpoints e = new FormsEndpoints(store);
        r.on("GET", FORMS, "/api/v1/forms", e::list);
        r.on("GET", FORMS, "/api/v1/forms/{id}/elements", e::elements);
        r.on("POST", FORMS, "/api/v1/forms/{unique_id}/responses", e::submit);
        // The form owner's view of the kept submissions (the app only sends them).
        r.on("GET", FORMS, "/api/v1/forms/{unique_id}/responses", e::responses);
        return r;
    }

    private List<JsonObject> forms() { return Store.objects(store.seed.getAsJsonArray("forms_v2")); }

    private JsonArray kept() {
        if (!store.seed.has("form_responses")) store.seed.add("form_responses", new JsonArray());
        return store.seed.getAsJsonArray("form_responses");
    }

    private JsonObject form(String key, String value) {
        for (JsonObject f : forms()) if (str(f, key).equals(value)) return f;
        throw new Router.Fail(404, "not_found", "no form " + value);
    }

    /** scope visible_on_school_mobile_app keeps the forms shown in the school app; query searches the name. */
    private synchronized MockResponse list(Router.Req req) {
        String school = req.query.getOrDefault("secondary_organization_id", "");
        boolean appOnly = "visible_on_school_mobile_app".equals(req.query.get("scope"));
        String q = req.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject f : forms()) {
            if (!school.isEmpty() && !str(f, "secondaryOrganizationId").equals(school)) continue;
            if (appOnly && !f.getAsJsonObject("settings").get("schoolAppMenuVisibility").getAsBoolean()) continue;
            if (!q.isEmpty() && !str(f, "name").toLowerCase(Locale.ROOT).contains(q)) continue;
            selected.add(f);
        }
        int page = Math.max(1, Store.intOr(req.query.get("page[number]"), 1));
        int last = Math.max(1, (selected.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        boolean icons = req.query.getOrDefault("include", "").contains("icon");
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject f : selected.subList(Math.min(selected.size(), (page - 1) * PAGE_SIZE), Math.min(selected.size(), page * PAGE_SIZE))) {
            JsonObject attributes = f.deepCopy();
            for (String k : List.of("id", "icon", "elements")) attributes.remove(k);
            JsonObject resource = resource("forms", str(f, "id"), attributes);
            JsonObject icon = f.getAsJsonObject("icon");
            if (icon != null) {
                resource.add("relationships", relationship("icon", ref("icons", str(icon, "id"))));
                JsonObject iconAttributes = icon.deepCopy();
                iconAttributes.remove("id");
                if (icons) included.add(resource("icons", str(icon, "id"), iconAttributes));
            }
            data.add(resource);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        if (icons) body.add("included", included);
        // Links keep page[number] unencoded, as the app reads the last page's number from them.
        JsonObject links = new JsonObject();
        links.addProperty("self", pageLink(page));
        links.addProperty("first", pageLink(1));
        links.addProperty("last", pageLink(last));
        body.add("links", links);
        return json(200, body);
    }

    private static String pageLink(int page) {
        return "https://" + FORMS + "/api/v1/forms?page[number]=" + page + "&page[size]=" + PAGE_SIZE;
    }

    /** The form's elements; their choices are included when include names element_choices. */
    private MockResponse elements(Router.Req req) {
        JsonObject f = form("id", req.param("id"));
        boolean choices = req.query.getOrDefault("include", "").contains("element_choices");
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject element : Store.objects(f.getAsJsonArray("elements"))) {
            JsonObject attributes = element.deepCopy();
            attributes.remove("id");
            attributes.remove("choices");
            JsonObject resource = resource("elements", str(element, "id"), attributes);
            JsonArray refs = new JsonArray();
            for (JsonObject choice : Store.objects(element.getAsJsonArray("choices"))) {
                refs.add(ref("element_choices", str(choice, "id")));
                JsonObject choiceAttributes = new JsonObject();
                choiceAttributes.add("title", choice.get("title"));
                if (choices) included.add(resource("element_choices", str(choice, "id"), choiceAttributes));
            }
            JsonObject relation = new JsonObject();
            relation.add("data", refs);
            JsonObject relationships = new JsonObject();
            relationships.add("element_choices", relation);
            resource.add("relationships", relationships);
            data.add(resource);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        if (choices) body.add("included", included);
        return json(200, body);
    }

    /**
     * Body {"data":{"attributes":{"answers":[{question, value?, text?, signature?}]}}}; every required
     * element needs an answer, a choice answer one of its choices, a signature the X-otp-email header.
     */
    private synchronized MockResponse submit(Router.Req req) {
        JsonObject f = form("uniqueId", req.param("unique_id"));
        if (!"published".equals(str(f, "status"))) return error(422, "form_closed", "the form takes no responses");
        JsonObject attributes = req.json().getAsJsonObject("data").getAsJsonObject("attributes");
        JsonArray answers = attributes.getAsJsonArray("answers");
        String email = req.header("X-otp-email") == null ? "" : req.header("X-otp-email");
        for (JsonObject element : Store.objects(f.getAsJsonArray("elements"))) {
            List<JsonObject> given = new ArrayList<>();
            for (JsonObject a : Store.objects(answers)) if (str(a, "question").equals(str(element, "id"))) given.add(a);
            JsonObject config = element.getAsJsonObject("config");
            boolean required = config != null && config.has("requiredAnswer") && config.get("requiredAnswer").getAsBoolean();
            if (required && given.isEmpty()) return error(422, "answer_required", "question " + str(element, "id") + " needs an answer");
            for (JsonObject a : given) {
                if (element.has("choices") && element.getAsJsonArray("choices").size() > 0 && !isChoice(element, a.get("value")))
                    return error(422, "invalid_choice", "question " + str(element, "id") + " has no choice " + a.get("value"));
                if ("E_SIGNATURE".equals(str(element, "elementType")) && email.isEmpty())
                    return error(422, "email_required", "a signature needs a verified e-mail");
            }
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", String.valueOf(kept().size() + 1));
        kept.addProperty("form", str(f, "uniqueId"));
        kept.addProperty("email", email);
        kept.add("answers", answers);
        kept.addProperty("createdAt", Instant.now().toString());
        kept().add(kept);
        JsonObject body = new JsonObject();
        body.add("data", responseResource(kept));
        return json(201, body);
    }

    private MockResponse responses(Router.Req req) {
        JsonArray data = new JsonArray();
        for (JsonObject r : Store.objects(kept())) if (str(r, "form").equals(req.param("unique_id"))) data.add(responseResource(r));
        JsonObject body = new JsonObject();
        body.add("data", data);
        return json(200, body);
    }

    private static JsonObject responseResource(JsonObject kept) {
        JsonObject attributes = kept.deepCopy();
        attributes.remove("id");
        return resource("responses", str(kept, "id"), attributes);
    }

    private static boolean isChoice(JsonObject element, JsonElement value) {
        if (value == null || value.isJsonNull()) return false;
        // A scale's answer is the number picked, which its choices carry as their titles.
        String key = "SCALE".equals(str(element, "elementType")) ? "title" : "id";
        for (JsonObject c : Store.objects(element.getAsJsonArray("choices"))) if (str(c, key).equals(value.getAsString())) return true;
        return false;
    }

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.add("attributes", attributes);
        return o;
    }

    private static JsonObject ref(String type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", id);
        return o;
    }

    private static JsonObject relationship(String name, JsonObject ref) {
        JsonObject relation = new JsonObject();
        relation.add("data", ref);
        JsonObject relationships = new JsonObject();
        relationships.add(name, relation);
        return relationships;
    }
}

// Replacement server for the app's backends (a stand-in, not the app's code).
// The rooms API, base https://rooms-api.services.platform.example/: a guardian's wards
// (RoomsInfoApi, path chosen), the classes of the user or of the ward named by the Lms-Ward-Id
// header, a class's settings (ClassesApi), and a class's info and teachers (ClassInfoApi). Classes come from the seed's "classes" (members in
// student_ids and teacher_ids), wards from the users' "ward_ids", settings from "class_settings".
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

final class RoomsEndpoints {
    static final String ROOMS = "rooms-api.services.platform.example";
    static final String WARD_HEADER = "Lms-Ward-Id";

    private final Store store;

    private RoomsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        RoomsEndpoints e = new RoomsEndpoints(store);
        r.on("GET", ROOMS, "/v1/wards", e::wards);
        r.on("GET", ROOMS, "/v1/classes_teachers", e::classes);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/settings", e::settings);
        r.on("GET", ROOMS, "/v1/classes/{class_id}", e::classInfo);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/teachers", e::teachers);
        return r;
    }

    /** [{id, userId, firstName, lastName}] of the signed-in user's wards (none for other users). */
    private MockResponse wards(Router.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject ward : wardsOf(store.signedIn(req))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(ward, "id"));
            item.addProperty("userId", str(ward, "id"));
            item.addProperty("firstName", str(ward, "first_name"));
            item.addProperty("lastName", str(ward, "last_name"));
            list.add(item);
        }
        return json(200, list);
    }

    /**
     * {classes:[...]} of the ward named by Lms-Ward-Id (it must be one of the user's wards), else of
     * the user; order_by=className sorts them by name.
     */
    private MockResponse classes(Router.Req req) {
        JsonObject user = store.signedIn(req);
        String wardId = req.header(WARD_HEADER);
        JsonObject member = user;
        if (wardId != null && !wardId.isEmpty()) {
            member = wardsOf(user).stream().filter(w -> str(w, "id").equals(wardId)).findFirst().orElse(null);
            if (member == null) return error(403, "forbidden", "no ward " + wardId + " of this user");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Store.objects(store.seed.getAsJsonArray("classes"))) if (isMember(member, c)) found.add(c);
        if ("className".equals(req.query.get("order_by"))) found.sort(Comparator.comparing(c -> str(c, "name")));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) list.add(classJson(c));
        JsonObject body = new JsonObject();
        body.add("classes", list);
        return json(200, body);
    }

    /** {settings:{documents, messages, class_info, announcements, classwork, behavior}} of a class the user or a ward is in. */
    private MockResponse settings(Router.Req req) {
        String classId = req.param("class_id");
        visibleClass(req);
        JsonObject all = store.seed.getAsJsonObject("class_settings");
        JsonObject body = new JsonObject();
        body.add("settings", all != null && all.has(classId) ? all.get(classId).deepCopy() : new JsonObject());
        return json(200, body);
    }

    /** The class {id, className, buildingId, description, colorCodes, published, owner} of a class the user or a ward is in. */
    private MockResponse classInfo(Router.Req req) {
        JsonObject c = visibleClass(req);
        JsonObject body = new JsonObject();
        body.addProperty("id", str(c, "id"));
        body.addProperty("className", str(c, "name"));
        body.addProperty("buildingId", str(c, "school_id"));
        body.addProperty("description", str(c, "description"));
        JsonArray colors = new JsonArray();
        JsonObject color = new JsonObject();
        color.addProperty("code", str(c, "color"));
        color.addProperty("selected", true);
        colors.add(color);
        body.add("colorCodes", colors);
        body.addProperty("published", true);
        List<JsonObject> teachers = teachersOf(c);
        if (!teachers.isEmpty()) body.add("owner", teachers.get(0));
        return json(200, body);
    }

    /** {teachers:[{id, firstName, lastName, email, avatarUrl, entityType, classCount}]} of a class the user or a ward is in. */
    private MockResponse teachers(Router.Req req) {
        JsonArray list = new JsonArray();
        teachersOf(visibleClass(req)).forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("teachers", list);
        return json(200, body);
    }

    /** The class of the path's class_id; 404 when unknown, 403 when neither the user nor a ward of theirs is in it. */
    private JsonObject visibleClass(Router.Req req) {
        JsonObject user = store.signedIn(req);
        String classId = req.param("class_id");
        JsonObject c = Store.objects(store.seed.getAsJsonArray("classes")).stream()
                .filter(o -> str(o, "id").equals(classId)).findFirst().orElse(null);
        if (c == null) throw new Router.Fail(404, "not_found", "no class " + classId);
        if (!isMember(user, c) && wardsOf(user).stream().noneMatch(w -> isMember(w, c)))
            throw new Router.Fail(403, "forbidden", "not a member of class " + classId);
        return c;
    }

    private List<JsonObject> teachersOf(JsonObject c) {
        List<JsonObject> teachers = new ArrayList<>();
        if (c.has("teacher_ids")) for (JsonElement id : c.getAsJsonArray("teacher_ids")) {
            JsonObject t = store.user(id.getAsString());
            if (t == null) continue;
            long count = Store.objects(store.seed.getAsJsonArray("classes")).stream().filter(o -> isMember(t, o)).count();
            JsonObject teacher = new JsonObject();
            teacher.addProperty("id", str(t, "id"));
            teacher.addProperty("firstName", str(t, "first_name"));
            teacher.addProperty("lastName", str(t, "last_name"));
            teacher.addProperty("email", str(t, "email"));
            teacher.addProperty("avatarUrl", str(t, "avatar"));
            teacher.addProperty("entityType", "teacher");
            teacher.addProperty("classCount", String.valueOf(count));
            teachers.add(teacher);
        }
        return teachers;
    }

    private List<JsonObject> wardsOf(JsonObject user) {
        List<JsonObject> wards = new ArrayList<>();
        if (user.has("ward_ids")) for (JsonElement id : user.getAsJsonArray("ward_ids")) {
            JsonObject ward = store.user(id.getAsString());
            if (ward != null) wards.add(ward);
        }
        return wards;
    }

    private static boolean isMember(JsonObject user, JsonObject c) {
        String id = str(user, "id");
        for (String key : List.of("student_ids", "teacher_ids"))
            if (c.has(key)) for (JsonElement e : c.getAsJsonArray(key)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    /** A seed class as the rooms API answers it, with its teachers. */
    private JsonObject classJson(JsonObject c) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(c, "id"));
        item.addProperty("className", str(c, "name"));
        item.addProperty("colorCode", str(c, "color"));
        item.addProperty("published", true);
        // The files-service directory of the class's materials, where it has one.
        if (c.has("root_folder_id")) item.addProperty("termClassComposeId", str(c, "root_folder_id"));
        JsonArray teachers = new JsonArray();
        if (c.has("teacher_ids")) for (JsonElement id : c.getAsJsonArray("teacher_ids")) {
            JsonObject t = store.user(id.getAsString());
            if (t == null) continue;
            JsonObject teacher = new JsonObject();
            teacher.addProperty("id", str(t, "id"));
            teacher.addProperty("userId", str(t, "id"));
            teacher.addProperty("firstName", str(t, "first_name"));
            teacher.addProperty("lastName", str(t, "last_name"));
            teacher.addProperty("avatarUrl", str(t, "avatar"));
            teachers.add(teacher);
        }
        item.add("teachers", teachers);
        return item;
    }
}

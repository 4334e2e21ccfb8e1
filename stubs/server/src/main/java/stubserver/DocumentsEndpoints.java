// Replacement server for the app's backends (a stand-in, not the app's code).
// Documents and attachments: the media-mode documents of a section (documents/remote/DocumentService,
// base https://platform.example/api/), the rooms-mode files service (documents/remote/DirectoryService,
// base https://files-api.services.platform.example/), the access to a class's directory (app/classes/ClassesApi,
// base https://rooms-api.services.platform.example/) and the attachments of the rooms API
// (app/attachments/AttachmentApi, base https://rooms-api.services.platform.example/): created, filled
// through their presigned PUT URL (raw bytes), read at their public URL and removed.
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Router.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Answers the document and attachment routes from the seed JSON held in Store. Media-mode folders
 * are looked up per section id, and nested folders are searched recursively. Rooms-mode inodes
 * form a flat list linked by parent_id: a directory's path is built by walking parent ids up to
 * the root and then reversing it. Directory access is granted through the groups of classes whose
 * student or teacher ids hold the signed-in user. Attachments live in the seed's "attachments"
 * array, numbered by lastAttachmentId; an upload PUT finds only an already created attachment, and
 * a download returns bytes only after that upload. The handlers that touch attachments are
 * synchronized on this instance, which owns the counter and the array.
 */
final class DocumentsEndpoints {
    static final String FILES = "files-api.services.platform.example";
    static final String ROOMS = "rooms-api.services.platform.example";

    private final Store store;
    /** The last attachment id given: the rooms API numbers its attachments (a turn-in sends their ids as numbers). */
    private int lastAttachmentId;

    private DocumentsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        DocumentsEndpoints e = new DocumentsEndpoints(store);
        r.on("GET", Endpoints.MAIN, "/api/v1/o/{school_id}/s/{section_id}/documents.json", e::rootFolder);
        r.on("GET", Endpoints.MAIN, "/api/v1/o/{school_id}/s/{section_id}/documents/{folder_id}", e::folder);
        r.on("GET", Endpoints.MAIN, "/api/v2/s/{section_id}/documents/search", e::searchFiles);
        r.on("GET", FILES, "/directories/{id}", e::directory);
        r.on("GET", FILES, "/inodes/{id}/info.json", e::inodeInfo);
        r.on("GET", FILES, "/inodes/{id}/search.json", e::searchInodes);
        r.on("GET", ROOMS, "/v1/directories/{compose_id}/access", e::directoryAccess);
        r.on("POST", ROOMS, "/v1/{section}/attachments", e::createAttachment);
        r.on("DELETE", ROOMS, "/v1/{section}/attachments", e::deleteAttachments);
        r.on("PUT", ROOMS, "/uploads/{id}", e::upload);
        r.on("GET", ROOMS, "/uploads/{id}", e::download);
        return r;
    }

    // ---- media mode: a section's folder tree ----

    private JsonObject section(Router.Req req) {
        JsonObject tree = store.seed.getAsJsonObject("document_folders").getAsJsonObject(req.param("section_id"));
        if (tree == null) throw new Router.Fail(404, "not_found", "no documents for section " + req.param("section_id"));
        return tree;
    }

    private MockResponse rootFolder(Router.Req req) {
        JsonObject tree = section(req);
        JsonObject body = new JsonObject();
        body.add("folders", tree.get("folders"));
        body.add("assets", tree.get("assets"));
        return json(200, body);
    }

    private MockResponse folder(Router.Req req) {
        String id = req.param("folder_id").replace(".json", "");
        JsonObject found = findFolder(section(req).getAsJsonArray("folders"), id);
        if (found == null) return error(404, "not_found", "no folder " + id);
        JsonObject body = new JsonObject();
        body.add("folder", found);
        return json(200, body);
    }

    private static JsonObject findFolder(JsonArray folders, String id) {
        for (JsonObject f : Store.objects(folders)) {
            if (Store.str(f, "id").equals(id)) return f;
            JsonObject inner = f.has("folders") ? findFolder(f.getAsJsonArray("folders"), id) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Files of the section, in any folder, whose name holds q (case-insensitive). */
    private MockResponse searchFiles(Router.Req req) {
        String q = req.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        collectFiles(section(req), q, results);
        JsonObject body = new JsonObject();
        body.add("results", results);
        return json(200, body);
    }

    private static void collectFiles(JsonObject folder, String q, JsonArray out) {
        if (folder.has("assets")) for (JsonObject a : Store.objects(folder.getAsJsonArray("assets")))
            if (Store.str(a, "file_name").toLowerCase(Locale.ROOT).contains(q)) out.add(a);
        if (folder.has("folders")) for (JsonObject f : Store.objects(folder.getAsJsonArray("folders"))) collectFiles(f, q, out);
    }

    // ---- rooms mode: the files service's inodes ----

    private JsonObject inode(String id) {
        for (JsonObject i : Store.objects(store.seed.getAsJsonArray("inodes"))) if (Store.str(i, "id").equals(id)) return i;
        return null;
    }

    private MockResponse directory(Router.Req req) {
        String id = req.param("id").replace(".json", "");
        JsonObject dir = inode(id);
        if (dir == null || !"dir".equals(Store.str(dir, "mime_group"))) return error(404, "not_found", "no directory " + id);
        JsonArray directories = new JsonArray(), files = new JsonArray();
        for (JsonObject i : Store.objects(store.seed.getAsJsonArray("inodes"))) {
            if (!Store.str(i, "parent_id").equals(id)) continue;
            ("dir".equals(Store.str(i, "mime_group")) ? directories : files).add(i);
        }
        JsonArray path = new JsonArray();
        for (JsonObject step = dir; step != null; step = step.has("parent_id") && !step.get("parent_id").isJsonNull() ? inode(Store.str(step, "parent_id")) : null) {
            JsonObject segment = new JsonObject();
            segment.addProperty("name", Store.str(step, "filename"));
            segment.addProperty("path", Store.str(step, "id"));
            path.add(segment);
        }
        JsonArray rootFirst = new JsonArray();
        for (int i = path.size() - 1; i >= 0; i--) rootFirst.add(path.get(i));
        JsonObject body = new JsonObject();
        body.addProperty("id", dir.get("id").getAsLong());
        body.addProperty("filename", Store.str(dir, "filename"));
        body.add("created_at", dir.getAsJsonObject("metadata").get("created_at"));
        body.add("updated_at", dir.getAsJsonObject("metadata").get("updated_at"));
        body.add("directories", directories);
        body.add("files", files);
        body.add("path", rootFirst);
        return json(200, body);
    }

    /** 200 {} when the signed-in user is a student or teacher of a class among the directory's groups, else 403. */
    private MockResponse directoryAccess(Router.Req req) {
        String userId = Store.str(store.signedIn(req), "id");
        JsonObject dir = inode(req.param("compose_id"));
        if (dir == null || !"dir".equals(Store.str(dir, "mime_group"))) return error(404, "not_found", "no directory " + req.param("compose_id"));
        for (JsonObject c : Store.objects(store.seed.getAsJsonArray("classes"))) {
            if (!dir.has("groups") || !dir.getAsJsonArray("groups").contains(c.get("id"))) continue;
            for (String key : new String[] {"student_ids", "teacher_ids"})
                if (c.has(key) && c.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(userId))) return json(200, new JsonObject());
        }
        return error(403, "forbidden", "no access to directory " + req.param("compose_id"));
    }

    private MockResponse inodeInfo(Router.Req req) {
        JsonObject found = inode(req.param("id"));
        return found == null ? error(404, "not_found", "no inode " + req.param("id")) : json(200, found);
    }

    /** Inodes anywhere below the directory whose name holds the query (case-insensitive). */
    private MockResponse searchInodes(Router.Req req) {
        String q = req.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        JsonArray inodes = new JsonArray();
        for (JsonObject i : Store.objects(store.seed.getAsJsonArray("inodes")))
            if (below(i, req.param("id")) && Store.str(i, "filename").toLowerCase(Locale.ROOT).contains(q)) inodes.add(i);
        JsonObject body = new JsonObject();
        body.add("inodes", inodes);
        return json(200, body);
    }

    private boolean below(JsonObject i, String dirId) {
        for (JsonObject step = i; step != null && step.has("parent_id") && !step.get("parent_id").isJsonNull(); step = inode(Store.str(step, "parent_id")))
            if (Store.str(step, "parent_id").equals(dirId)) return true;
        return false;
    }

    // ---- attachments ----

    private JsonArray attachments() {
        if (!store.seed.has("attachments")) store.seed.add("attachments", new JsonArray());
        return store.seed.getAsJsonArray("attachments");
    }

    private JsonObject attachment(String id) {
        for (JsonObject a : Store.objects(attachments())) if (Store.str(a, "id").equals(id)) return a;
        return null;
    }

    /** Body {"file_name", "mime_type", "alt_text"}; answers the attachment with where to PUT its bytes. */
    private synchronized MockResponse createAttachment(Router.Req req) {
        JsonObject body = req.json();
        if (Store.str(body, "file_name").isEmpty()) return error(400, "invalid_request", "file_name is required");
        String id = String.valueOf(++lastAttachmentId);
        String url = "https://" + ROOMS + "/uploads/" + id;
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("section", req.param("section"));
        a.addProperty("presignedUrl", url);
        a.addProperty("publicUrl", url);
        a.addProperty("fileName", Store.str(body, "file_name"));
        a.addProperty("mimeType", Store.str(body, "mime_type"));
        a.add("alt_text", body.get("alt_text"));
        a.addProperty("isFlagged", false);
        attachments().add(a);
        JsonObject answer = a.deepCopy();
        answer.remove("section");
        return json(200, answer);
    }

    private synchronized MockResponse upload(Router.Req req) {
        JsonObject a = attachment(req.param("id"));
        if (a == null) return error(404, "not_found", "no attachment " + req.param("id"));
        // Router.Req has read the body as UTF-8 text: bytes that are not UTF-8 come back changed.
        a.addProperty("content", Base64.getEncoder().encodeToString(req.body.getBytes(StandardCharsets.UTF_8)));
        a.addProperty("uploadedType", req.header("Content-Type"));
        return status(200);
    }

    private synchronized MockResponse download(Router.Req req) {
        JsonObject a = attachment(req.param("id"));
        if (a == null || !a.has("content")) return error(404, "not_found", "no uploaded attachment " + req.param("id"));
        return status(200).setHeader("Content-Type", Store.str(a, "mimeType"))
                .setBody(new Buffer().write(Base64.getDecoder().decode(Store.str(a, "content"))));
    }

    /** attachment_ids as the app sends it: "[a, b]" (a list's text), or plain "a,b". */
    private synchronized MockResponse deleteAttachments(Router.Req req) {
        String ids = req.query.getOrDefault("attachment_ids", "").replace("[", "").replace("]", "");
        int removed = 0;
        for (String id : ids.split(",")) {
            JsonObject a = attachment(id.trim());
            if (a != null && Store.str(a, "section").equals(req.param("section"))) {
                attachments().remove(a);
                removed++;
            }
        }
        return removed == 0 ? error(404, "not_found", "no attachments " + ids) : status(204);
    }
}

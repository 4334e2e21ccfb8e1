// Replacement server for the app's backends (a stand-in, not the app's code).
// The rooms API's submissions (app.submissions.api.SubmissionApi, base
// https://rooms-api.services.platform.example/): a student's assignment submission, kept in the seed's
// "stream_submissions" under its id ("arn", given when the stream first shows it), takes the turned-in
// text and attachment ids; each turn-in is added to the submission's "history", which its student and
// the student's guardians read.
package stubserver;

import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class SubmissionsEndpoints {
    private final Store store;

    private SubmissionsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        SubmissionsEndpoints e = new SubmissionsEndpoints(store);
        r.on("GET", RoomsEndpoints.ROOMS, "/v1/submissions/{submission_id}/history", e::history);
        r.on("PATCH", RoomsEndpoints.ROOMS, "/v1/submissions/{submission_id}/content", e::content);
        return r;
    }

    /** {submissionId, submissionHistories:[{id, historyType, createdAt, message}]}, oldest first. */
    private MockResponse history(Router.Req req) {
        JsonObject user = store.signedIn(req);
        Map.Entry<String, JsonObject> found = find(req.param("submission_id"));
        if (!found.getKey().equals(str(user, "id")) && !isWardOf(user, found.getKey()))
            throw new Router.Fail(403, "forbidden", "not a submission of this user or their ward");
        JsonObject body = new JsonObject();
        body.addProperty("submissionId", req.param("submission_id"));
        JsonObject record = found.getValue();
        body.add("submissionHistories", record.has("history") ? record.get("history").deepCopy() : new JsonArray());
        return json(200, body);
    }

    /**
     * The student turns in {content, attachmentIds}: the submission keeps them, is SUBMITTED (RESUBMITTED
     * when turned in before) and its history gains the turn-in.
     */
    private synchronized MockResponse content(Router.Req req) {
        JsonObject user = store.signedIn(req);
        Map.Entry<String, JsonObject> found = find(req.param("submission_id"));
        if (!found.getKey().equals(str(user, "id")))
            throw new Router.Fail(403, "forbidden", "only the student turns in their submission");
        JsonObject record = found.getValue();
        JsonObject sent = req.json();
        String status = record.has("turnedIn") && record.get("turnedIn").getAsBoolean() ? "RESUBMITTED" : "SUBMITTED";
        record.addProperty("content", str(sent, "content"));
        record.add("attachmentIds", sent.has("attachmentIds") ? sent.get("attachmentIds").deepCopy() : new JsonArray());
        record.addProperty("turnedIn", true);
        record.addProperty("status", "SUBMISSION_STATUS_" + status);
        record.addProperty("submittedOn", Store.now());

        if (!record.has("history")) record.add("history", new JsonArray());
        JsonArray history = record.getAsJsonArray("history");
        JsonObject message = new JsonObject();
        message.addProperty("action", "SUBMITTED");
        message.add("attachments", record.get("attachmentIds").deepCopy());
        message.addProperty("author", str(user, "first_name") + " " + str(user, "last_name"));
        message.addProperty("content", str(sent, "content"));
        message.addProperty("feedback", "");
        message.addProperty("status", status);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(record, "arn") + "-" + (history.size() + 1));
        row.addProperty("historyType", "TURNED_IN");
        row.addProperty("createdAt", str(record, "submittedOn"));
        row.add("message", message);
        history.add(row);
        return json(200, new JsonObject());
    }

    /** The kept submission of that id, with the id of the student it belongs to. */
    private Map.Entry<String, JsonObject> find(String submissionId) {
        JsonObject all = store.seed.getAsJsonObject("stream_submissions");
        if (all != null) for (String messageId : all.keySet()) {
            JsonObject byUser = all.getAsJsonObject(messageId);
            for (String userId : byUser.keySet())
                if (submissionId.equals(str(byUser.getAsJsonObject(userId), "arn")))
                    return Map.entry(userId, byUser.getAsJsonObject(userId));
        }
        throw new Router.Fail(404, "not_found", "no submission " + submissionId);
    }

    private boolean isWardOf(JsonObject user, String studentId) {
        if (user.has("ward_ids")) for (JsonElement id : user.getAsJsonArray("ward_ids"))
            if (id.getAsString().equals(studentId)) return true;
        return false;
    }
}

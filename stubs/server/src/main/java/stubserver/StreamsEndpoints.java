// Replacement server for the app's backends (a stand-in, not the app's code).
// The rooms API's stream, classwork and assessments (base https://rooms-api.services.platform.example/;
// streamsremote.PostsApi and assessment.api.AssessmentApi, paths chosen): a class's posts from the
// seed's "streams" (per class id, newest first), each assignment's or assessment's submission of the
// student (or of the ward named by Lms-Ward-Id / lms_ward_id) kept in "stream_submissions" (per
// message id, then user id; each has an id, "arn"), an assessment's questions in "assessments", translations of a post in
// "translations" (per stream id, then language). Submitted answers are kept and change the status;
// a graded submission's results join its answers with the questions.
// Behavior (app.behavior.BehaviorApi): a class's rewards and a student's incentives and notes from "behaviors".
package stubserver;

import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

final class StreamsEndpoints {
    static final String ROOMS = RoomsEndpoints.ROOMS;
    /** Classwork still to do (FILTER_CREATED); every other status counts as turned in (FILTER_SUBMITTED). */
    static final Set<String> TO_DO = Set.of("SUBMISSION_STATUS_UNSPECIFIED", "SUBMISSION_STATUS_CREATED",
            "SUBMISSION_STATUS_STARTED", "SUBMISSION_STATUS_REVIEWED");

    private final Store store;

    private StreamsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        StreamsEndpoints e = new StreamsEndpoints(store);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/streams", e::streams);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/classwork", e::classwork);
        r.on("POST", ROOMS, "/v1/streams/{stream_id}/translate", e::translate);
        r.on("GET", ROOMS, "/v1/assessments/{assessment_id}/questions", e::questions);
        r.on("GET", ROOMS, "/v1/assessments/{assessment_id}/submission", e::submission);
        r.on("POST", ROOMS, "/v1/assessments/{assessment_id}/answers", e::submitAnswers);
        r.on("GET", ROOMS, "/v1/assessments/{assessment_id}/results", e::results);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/behaviors/incentives", e::classRewards);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/behaviors/{student_id}/incentives", e::studentIncentives);
        r.on("GET", ROOMS, "/v1/classes/{class_id}/behaviors/{student_id}/notes", e::studentNotes);
        r.on("GET", ROOMS, "/v1/assignments/{assignment_id}", e::assignment);
        return r;
    }

    // ---- behavior (app.behavior.BehaviorApi): seed "behaviors" per class: rewards, incentives and notes per student ----

    /** {incentives:[{id, name, points, image}]}: the rewards the class offers, to its members and their guardians. */
    private MockResponse classRewards(Router.Req req) {
        JsonObject user = member(req);
        List<JsonObject> readers = new ArrayList<>(List.of(user));
        if (user.has("ward_ids")) for (JsonElement id : user.getAsJsonArray("ward_ids")) readers.add(store.user(id.getAsString()));
        Router.Fail denied = null;
        for (JsonObject reader : readers) {
            try { posts(req.param("class_id"), reader); denied = null; break; } catch (Router.Fail f) { denied = f; }
        }
        if (denied != null) throw denied;
        JsonObject body = new JsonObject();
        body.add("incentives", behaviors(req).has("rewards") ? behaviors(req).get("rewards").deepCopy() : new JsonArray());
        return json(200, body);
    }

    /** The student {id, avatar, displayName, firstName, lastName, academicRank, incentives}; the user or a ward of theirs. */
    private MockResponse studentIncentives(Router.Req req) {
        JsonObject student = behaviorStudent(req);
        JsonObject body = new JsonObject();
        body.addProperty("id", str(student, "id"));
        body.addProperty("avatar", str(student, "avatar"));
        body.addProperty("displayName", str(student, "first_name") + " " + str(student, "last_name"));
        body.addProperty("firstName", str(student, "first_name"));
        body.addProperty("lastName", str(student, "last_name"));
        JsonObject incentives = behaviors(req).getAsJsonObject("incentives");
        JsonArray given = incentives != null && incentives.has(str(student, "id")) ? incentives.getAsJsonArray(str(student, "id")) : new JsonArray();
        body.add("incentives", given.deepCopy());
        // The points reached: what the incentives gave and took, sent as text as the API sends it.
        int rank = 0;
        for (JsonElement incentive : given) rank += incentive.getAsJsonObject().get("points").getAsInt();
        body.addProperty("academicRank", String.valueOf(rank));
        return json(200, body);
    }

    /** {notes:[{id, title, author:{name}, body, createdAt, translated}]} about the student. */
    private MockResponse studentNotes(Router.Req req) {
        JsonObject student = behaviorStudent(req);
        JsonObject notes = behaviors(req).getAsJsonObject("notes");
        JsonObject body = new JsonObject();
        body.add("notes", notes != null && notes.has(str(student, "id")) ? notes.get(str(student, "id")).deepCopy() : new JsonArray());
        return json(200, body);
    }

    private JsonObject behaviors(Router.Req req) {
        JsonObject all = store.seed.getAsJsonObject("behaviors");
        JsonObject c = all == null ? null : all.getAsJsonObject(req.param("class_id"));
        return c == null ? new JsonObject() : c;
    }

    /** The path's student when it is the user or a ward of theirs and in the class. */
    private JsonObject behaviorStudent(Router.Req req) {
        JsonObject user = store.signedIn(req);
        String studentId = req.param("student_id");
        boolean own = str(user, "id").equals(studentId);
        if (!own && user.has("ward_ids")) for (JsonElement id : user.getAsJsonArray("ward_ids")) own |= id.getAsString().equals(studentId);
        if (!own) throw new Router.Fail(403, "forbidden", "not the user nor a ward of theirs: " + studentId);
        JsonObject student = store.user(studentId);
        posts(req.param("class_id"), student);
        return student;
    }

    /** A page of the class's posts: all with filter FILTER_PUBLISHED or stream_type UNSPECIFIED, else of that type. */
    private MockResponse streams(Router.Req req) {
        JsonObject member = member(req);
        String type = req.query.get("stream_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts(req.param("class_id"), member))
            if (type == null || type.equals("STREAM_TYPE_UNSPECIFIED") || type.equals(str(post, "streamType"))) found.add(post);
        return json(200, page(found, req));
    }

    /** A page of the class's assignments and assessments, to do (FILTER_CREATED) or turned in (FILTER_SUBMITTED). */
    private MockResponse classwork(Router.Req req) {
        JsonObject member = member(req);
        String filter = req.query.getOrDefault("filter", "FILTER_CREATED");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts(req.param("class_id"), member)) {
            if (str(post, "streamType").equals("STREAM_TYPE_ANNOUNCEMENT")) continue;
            boolean toDo = TO_DO.contains(str(post.getAsJsonObject("message").getAsJsonObject("submission"), "status"));
            if (filter.equals("FILTER_PUBLISHED") || toDo == filter.equals("FILTER_CREATED")) found.add(post);
        }
        return json(200, page(found, req));
    }

    /** {streamId, title, content} of a post in the body's language, from the seed's translations. */
    private MockResponse translate(Router.Req req) {
        member(req);
        String streamId = req.param("stream_id");
        String language = str(req.json(), "language");
        JsonObject all = store.seed.getAsJsonObject("translations");
        JsonObject post = all == null ? null : all.getAsJsonObject(streamId);
        if (post == null || !post.has(language)) throw new Router.Fail(404, "not_found", "no " + language + " text of " + streamId);
        JsonObject body = post.getAsJsonObject(language).deepCopy();
        body.addProperty("streamId", streamId);
        return json(200, body);
    }

    /** {questions:[...]} of an assessment of a class the member is in. */
    private MockResponse questions(Router.Req req) {
        JsonObject body = new JsonObject();
        body.add("questions", assessment(req).get("questions").deepCopy());
        return json(200, body);
    }

    /** The member's saved submission {submission:{status}, answers:[...]}. */
    private MockResponse submission(Router.Req req) {
        assessment(req);
        return json(200, submissionJson(record(req.param("assessment_id"), member(req))));
    }

    /**
     * Keeps the answers (one per question: answerText, choiceIds); markSubmitted turns the submission
     * in, else it stays started (a draft). Answers the saved submission.
     */
    private synchronized MockResponse submitAnswers(Router.Req req) {
        assessment(req);
        JsonObject record = record(req.param("assessment_id"), member(req));
        if (!TO_DO.contains(str(record, "status"))) throw new Router.Fail(409, "conflict", "already turned in");
        JsonArray answers = new JsonArray();
        for (JsonObject sent : Store.objects(req.json().getAsJsonArray("answers"))) {
            JsonObject answer = null;
            for (JsonObject a : Store.objects(answers)) if (str(a, "questionId").equals(str(sent, "questionId"))) answer = a;
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("id", str(sent, "questionId") + "-answer");
                answer.addProperty("questionId", str(sent, "questionId"));
                answer.addProperty("answerText", "");
                answer.add("choiceIds", new JsonArray());
                answer.addProperty("pointsGiven", "");
                answer.addProperty("feedback", "");
                answers.add(answer);
            }
            if (sent.has("answerText")) answer.addProperty("answerText", str(sent, "answerText"));
            if (sent.has("choiceId")) answer.getAsJsonArray("choiceIds").add(str(sent, "choiceId"));
        }
        record.add("answers", answers);
        boolean turnIn = req.json().has("markSubmitted") && req.json().get("markSubmitted").getAsBoolean();
        record.addProperty("status", turnIn ? "SUBMISSION_STATUS_TURNED_IN" : "SUBMISSION_STATUS_STARTED");
        if (turnIn) record.addProperty("submittedOn", Store.now());
        return json(200, submissionJson(record));
    }

    /**
     * {assessmentId, questionResults:[{question, answerText, selectedChoices, pointsGiven, feedback,
     * reviewedBy, autoGraded}]} once the member's submission is graded. A teacher's points (with the
     * teacher as reviewer) stand as kept; a choice question the teacher left is graded here: all its
     * points when exactly the correct choices are selected, else none.
     */
    private MockResponse results(Router.Req req) {
        JsonObject assessment = assessment(req);
        JsonObject record = record(req.param("assessment_id"), member(req));
        if (!Set.of("SUBMISSION_STATUS_GRADED", "SUBMISSION_STATUS_PUBLISHED").contains(str(record, "status")))
            throw new Router.Fail(404, "not_found", "not graded yet");
        JsonArray results = new JsonArray();
        for (JsonObject question : Store.objects(assessment.getAsJsonArray("questions"))) {
            JsonObject answer = new JsonObject();
            if (record.has("answers")) for (JsonObject a : Store.objects(record.getAsJsonArray("answers")))
                if (str(a, "questionId").equals(str(question, "id"))) answer = a;
            List<String> chosen = new ArrayList<>();
            if (answer.has("choiceIds")) for (JsonElement id : answer.getAsJsonArray("choiceIds")) chosen.add(id.getAsString());
            JsonArray selected = new JsonArray();
            boolean allCorrect = true;
            for (JsonObject choice : Store.objects(question.getAsJsonArray("choices"))) {
                boolean correct = choice.get("correctAnswer").getAsBoolean();
                if (chosen.contains(str(choice, "id"))) selected.add(choice.deepCopy());
                if (correct != chosen.contains(str(choice, "id"))) allCorrect = false;
            }
            boolean auto = str(answer, "pointsGiven").isEmpty() && !question.getAsJsonArray("choices").isEmpty();
            JsonObject result = new JsonObject();
            result.add("question", question.deepCopy());
            result.addProperty("answerText", str(answer, "answerText"));
            result.add("selectedChoices", selected);
            result.addProperty("pointsGiven", auto ? (allCorrect ? str(question, "points") : "0") : str(answer, "pointsGiven"));
            result.addProperty("feedback", str(answer, "feedback"));
            JsonObject teacher = auto ? null : store.user(str(answer, "reviewedBy"));
            if (teacher != null) {
                JsonObject reviewer = new JsonObject();
                reviewer.addProperty("id", str(teacher, "id"));
                reviewer.addProperty("userId", str(teacher, "id"));
                reviewer.addProperty("firstName", str(teacher, "first_name"));
                reviewer.addProperty("lastName", str(teacher, "last_name"));
                reviewer.addProperty("avatarUrl", str(teacher, "avatar"));
                result.add("reviewedBy", reviewer);
            }
            result.addProperty("autoGraded", auto);
            results.add(result);
        }
        JsonObject body = new JsonObject();
        body.addProperty("assessmentId", req.param("assessment_id"));
        body.add("questionResults", results);
        return json(200, body);
    }

    /**
     * An assignment of a class the member is in: its message with postedBy and the member's submission,
     * whose content holds what was last turned in {content, attachmentIds}.
     */
    private MockResponse assignment(Router.Req req) {
        String id = req.param("assignment_id");
        JsonObject member = member(req);
        JsonObject streams = store.seed.getAsJsonObject("streams");
        for (String classId : streams.keySet())
            for (JsonObject seeded : Store.objects(streams.getAsJsonArray(classId)))
                if (str(seeded, "streamType").equals("STREAM_TYPE_ASSIGNMENT") && str(seeded.getAsJsonObject("message"), "id").equals(id)) {
                    JsonObject post = posts(classId, member).stream()
                            .filter(o -> str(o.getAsJsonObject("message"), "id").equals(id)).findFirst().get();
                    JsonObject body = post.getAsJsonObject("message").deepCopy();
                    body.add("postedBy", post.get("postedBy"));
                    JsonObject record = record(id, member);
                    JsonObject content = new JsonObject();
                    content.addProperty("content", record.has("content") ? str(record, "content") : "");
                    content.add("attachmentIds", record.has("attachmentIds") ? record.get("attachmentIds").deepCopy() : new JsonArray());
                    body.getAsJsonObject("submission").add("content", content);
                    return json(200, body);
                }
        throw new Router.Fail(404, "not_found", "assignment " + id + " is in no class");
    }

    // ---- helpers ----

    /** The signed-in user, or the ward of theirs named by Lms-Ward-Id (header or lms_ward_id query). */
    private JsonObject member(Router.Req req) {
        JsonObject user = store.signedIn(req);
        String wardId = req.header(RoomsEndpoints.WARD_HEADER);
        if (wardId == null || wardId.isEmpty()) wardId = req.query.get("lms_ward_id");
        if (wardId == null || wardId.isEmpty()) return user;
        if (user.has("ward_ids")) for (JsonElement id : user.getAsJsonArray("ward_ids"))
            if (id.getAsString().equals(wardId)) return store.user(wardId);
        throw new Router.Fail(403, "forbidden", "no ward " + wardId + " of this user");
    }

    /** The class's posts as the API sends them, each assignment or assessment with the member's submission. */
    private List<JsonObject> posts(String classId, JsonObject member) {
        JsonObject c = Store.objects(store.seed.getAsJsonArray("classes")).stream()
                .filter(o -> str(o, "id").equals(classId)).findFirst().orElse(null);
        if (c == null) throw new Router.Fail(404, "not_found", "no class " + classId);
        if (!isMember(member, c)) throw new Router.Fail(403, "forbidden", "not a member of class " + classId);
        JsonObject all = store.seed.getAsJsonObject("streams");
        List<JsonObject> posts = new ArrayList<>();
        if (all == null || !all.has(classId)) return posts;
        for (JsonObject seeded : Store.objects(all.getAsJsonArray(classId))) {
            JsonObject post = seeded.deepCopy();
            JsonObject teacher = store.user(str(seeded, "postedBy"));
            JsonObject postedBy = new JsonObject();
            postedBy.addProperty("staffId", str(seeded, "postedBy"));
            postedBy.addProperty("firstName", teacher == null ? "" : str(teacher, "first_name"));
            postedBy.addProperty("lastName", teacher == null ? "" : str(teacher, "last_name"));
            postedBy.addProperty("avatarUrl", teacher == null ? "" : str(teacher, "avatar"));
            post.add("postedBy", postedBy);
            post.addProperty("classId", classId);
            JsonObject message = post.getAsJsonObject("message");
            message.addProperty("classId", classId);
            if (!str(post, "streamType").equals("STREAM_TYPE_ANNOUNCEMENT")) {
                JsonObject record = record(str(message, "id"), member);
                JsonObject submission = new JsonObject();
                for (String key : List.of("arn", "status", "grade", "submittedOn", "gradedOn", "turnedIn", "reviewed", "feedback"))
                    if (record.has(key)) submission.add(key, record.get(key));
                message.add("submission", submission);
            }
            posts.add(post);
        }
        return posts;
    }

    /** The member's kept submission of a message (created on first use, status CREATED). */
    private synchronized JsonObject record(String messageId, JsonObject member) {
        if (!store.seed.has("stream_submissions")) store.seed.add("stream_submissions", new JsonObject());
        JsonObject all = store.seed.getAsJsonObject("stream_submissions");
        if (!all.has(messageId)) all.add(messageId, new JsonObject());
        JsonObject byUser = all.getAsJsonObject(messageId);
        String userId = str(member, "id");
        if (!byUser.has(userId)) {
            JsonObject record = new JsonObject();
            record.addProperty("status", "SUBMISSION_STATUS_CREATED");
            byUser.add(userId, record);
        }
        JsonObject record = byUser.getAsJsonObject(userId);
        // The submission's id (the API's arn), by which the submissions routes find it.
        if (!record.has("arn")) record.addProperty("arn", "sub-" + messageId + "-" + userId);
        return record;
    }

    /** The seed assessment of the path's id, when a class the member is in posted it. */
    private JsonObject assessment(Router.Req req) {
        String id = req.param("assessment_id");
        JsonObject all = store.seed.getAsJsonObject("assessments");
        JsonObject a = all == null ? null : all.getAsJsonObject(id);
        if (a == null) throw new Router.Fail(404, "not_found", "no assessment " + id);
        JsonObject member = member(req);
        JsonObject streams = store.seed.getAsJsonObject("streams");
        for (String classId : streams.keySet())
            for (JsonObject post : Store.objects(streams.getAsJsonArray(classId)))
                if (str(post.getAsJsonObject("message"), "id").equals(id)) {
                    posts(classId, member);
                    return a;
                }
        throw new Router.Fail(404, "not_found", "assessment " + id + " is in no class");
    }

    private static JsonObject submissionJson(JsonObject record) {
        JsonObject body = new JsonObject();
        JsonObject submission = new JsonObject();
        submission.addProperty("status", str(record, "status"));
        body.add("submission", submission);
        body.add("answers", record.has("answers") ? record.get("answers").deepCopy() : new JsonArray());
        return body;
    }

    /** {meta:{totalPages, totalItems}, streamList, nextPageToken, previousPageToken}; a token is the offset. */
    private static JsonObject page(List<JsonObject> items, Router.Req req) {
        int size = Math.max(1, Store.intOr(req.query.get("page_size"), 20));
        int from = Math.min(items.size(), Math.max(0, Store.intOr(req.query.get("page_token"), 0)));
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        items.subList(from, to).forEach(list::add);
        JsonObject meta = new JsonObject();
        meta.addProperty("totalPages", String.valueOf(Math.max(1, (items.size() + size - 1) / size)));
        meta.addProperty("totalItems", String.valueOf(items.size()));
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("streamList", list);
        body.addProperty("nextPageToken", to < items.size() ? String.valueOf(to) : "");
        body.addProperty("previousPageToken", from > 0 ? String.valueOf(Math.max(0, from - size)) : "");
        return body;
    }

    private static boolean isMember(JsonObject user, JsonObject c) {
        String id = str(user, "id");
        for (String key : List.of("student_ids", "teacher_ids"))
            if (c.has(key)) for (JsonElement e : c.getAsJsonArray(key)) if (e.getAsString().equals(id)) return true;
        return false;
    }
}

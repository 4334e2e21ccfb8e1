// Replacement server for the app's backends (a stand-in, not the app's code).
// The chat API (pref chat_url, https://lms-chat-api.services.platform.example/: an "lms-" host, as
// the app fills the [class_id] of its chat paths only there): a class's chat threads
// (seed "chat_threads": class id -> threads) and a thread's messages (seed "chat_messages": thread
// id -> messages, oldest first), paged from the newest by page_token (an offset) and page_size, each page oldest first; a sent message is
// kept (its id is the deliveryId the app sends; its attachmentIds' files as "attachments") and pushed to the open chat sockets. The chat socket
// (prefs graphql_websockets_url / ws_chat_url on chat-socket.services.platform.example) greets with
// connection_ack, answers connection_init with ka, and takes "start" frames whose monitorIDs query
// names idPairs {id, chan}; a new message goes as a "data" frame to the pairs (thread id, chan 1):
// {"data":{"monitorIDs":{id, chan, body: {"payload": "<message JSON>"}, dropped: false}}}.
// A thread's members are its "participantIds" (listed as "participants"); a class's attendees come from the seed's classes and
// users. A read message sets the thread's lastMessageReadAt and goes to the class on channel 2 as {threadId,
// userId, lastMessageReadAt (epoch ms)}; a flag (reason, reporter) goes on channel 3 and its removal on
// channel 8 as the message's JSON; translations come from the seed's "chat_translations" (message id
// -> language -> text). Finding a thread no one started answers code 5 (not found).
package stubserver;

import static stubserver.Router.frame;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class ChatEndpoints {
    static final String CHAT = "lms-chat-api.services.platform.example";
    static final String SOCKET = "chat-socket.services.platform.example";
    private static final Pattern PAIR = Pattern.compile("id:\\s*\\\\?\"([^\"\\\\]+)\\\\?\",\\s*chan:\\s*(\\d+)");
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.S'Z'");

    /** One subscribed pair of an open socket: the subscription id, the monitored id and channel. */
    private record Pair(WebSocket socket, String subscription, String id, int chan) { }

    private final Store store;
    private final List<Pair> pairs = new ArrayList<>();

    private ChatEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        ChatEndpoints e = new ChatEndpoints(store);
        r.on("GET", CHAT, "/v1/classes/{class_id}/chat_threads", e::threads);
        r.on("GET", CHAT, "/v1/chat_threads/{chat_thread_id}/messages", e::messages);
        r.on("POST", CHAT, "/v1/chat_threads/{chat_thread_id}/messages", e::send);
        r.on("GET", CHAT, "/v1/classes/{class_id}/attendees", e::attendees);
        r.on("POST", CHAT, "/v1/chat_threads/find", e::find);
        r.on("POST", CHAT, "/v1/chat_threads", e::create);
        r.on("POST", CHAT, "/v1/messages/mark_as_read", e::markRead);
        r.on("POST", CHAT, "/v1/messages/{message_id}/translate", e::translate);
        r.on("POST", CHAT, "/v1/messages/{message_id}/flag", e::flag);
        r.on("PATCH", CHAT, "/v1/message_flags/{message_flag_id}/remove", e::removeFlag);
        r.on("GET", SOCKET, "/graphql", req -> new MockResponse().withWebSocketUpgrade(e.new Socket()));
        r.on("GET", SOCKET, "/cable", req -> new MockResponse().withWebSocketUpgrade(e.new Socket()));
        return r;
    }

    private JsonObject table(String key) {
        if (!store.seed.has(key)) store.seed.add(key, new JsonObject());
        return store.seed.getAsJsonObject(key);
    }

    private JsonArray messagesOf(String threadId) {
        JsonObject all = table("chat_messages");
        if (!all.has(threadId)) all.add(threadId, new JsonArray());
        return all.getAsJsonArray(threadId);
    }

    /** Items [offset, offset + size) of a list and the tokens around them ("" at the ends). */
    private static JsonObject page(JsonArray items, String listKey, Router.Req req) {
        String token = req.query.getOrDefault("page_token", "");
        int offset = token.isEmpty() ? 0 : Integer.parseInt(token);
        int size = Integer.parseInt(req.query.getOrDefault("page_size", "20"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + size); i++) list.add(items.get(i).deepCopy());
        JsonObject body = new JsonObject();
        body.add(listKey, list);
        body.addProperty("nextPageToken", offset + size < items.size() ? String.valueOf(offset + size) : "");
        body.addProperty("previousPageToken", offset > 0 ? String.valueOf(Math.max(0, offset - size)) : "");
        body.addProperty("totalCount", items.size());
        body.addProperty("totalPages", (items.size() + size - 1) / size);
        return body;
    }

    /** {chatThreads, tokens, totalCount, totalPages} of the class in the path, each with its members (participants), last message and the signed-in user's read time and unread count. */
    private synchronized MockResponse threads(Router.Req req) {
        String userId = str(store.signedIn(req), "id");
        String classId = req.param("class_id");
        JsonObject all = table("chat_threads");
        if (!all.has(classId)) throw new Router.Fail(404, "not_found", "no class " + classId);
        JsonArray threads = new JsonArray();
        for (JsonObject t : Store.objects(all.getAsJsonArray(classId))) {
            JsonObject item = t.deepCopy();
            JsonArray messages = messagesOf(str(t, "id"));
            if (!messages.isEmpty()) item.add("lastMessage", messages.get(messages.size() - 1).deepCopy());
            JsonObject readAt = item.has("readAt") ? item.remove("readAt").getAsJsonObject() : new JsonObject();
            if (readAt.has(userId)) {
                String at = str(readAt, userId);
                int unread = 0;
                for (JsonObject m : Store.objects(messages))
                    if (str(m, "createdAt").compareTo(at) > 0 && !str(m.getAsJsonObject("createdBy"), "userId").equals(userId)) unread++;
                item.addProperty("lastMessageReadAt", at);
                item.addProperty("unreadMessagesCount", unread);
            }
            JsonArray participants = new JsonArray();
            for (String id : members(t)) participants.add(participant(id));
            item.add("participants", participants);
            threads.add(item);
        }
        return json(200, page(threads, "chatThreads", req));
    }

    /**
     * {messages, tokens, readReceipts} of a thread, paged from the newest (the first page holds the newest), each
     * page oldest first; filter MESSAGES_FILTER_ATTACHMENTS keeps those with attachments. readReceipts: each member's
     * read of the thread kept by mark_as_read, as channel 2 pushes it {threadId, userId, lastMessageReadAt (epoch ms)}.
     */
    private synchronized MockResponse messages(Router.Req req) {
        store.signedIn(req);
        String threadId = req.param("chat_thread_id");
        boolean files = "MESSAGES_FILTER_ATTACHMENTS".equals(req.query.get("filter"));
        JsonArray messages = messagesOf(threadId);
        JsonArray newestFirst = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (!files || m.has("attachmentIds") && !m.getAsJsonArray("attachmentIds").isEmpty()) newestFirst.add(m);
        }
        JsonObject body = page(newestFirst, "messages", req);
        JsonArray shown = body.getAsJsonArray("messages");
        JsonArray oldestFirst = new JsonArray();
        for (int i = shown.size() - 1; i >= 0; i--) oldestFirst.add(shown.get(i));
        body.add("messages", oldestFirst);
        JsonArray reads = new JsonArray();
        JsonObject thread = listedThread(threadId);
        if (thread != null && thread.has("readAt"))
            for (java.util.Map.Entry<String, JsonElement> e : thread.getAsJsonObject("readAt").entrySet()) {
                JsonObject read = new JsonObject();
                read.addProperty("threadId", threadId);
                read.addProperty("userId", e.getKey());
                read.addProperty("lastMessageReadAt", java.time.LocalDateTime.parse(e.getValue().getAsString(), CREATED_AT).toInstant(ZoneOffset.UTC).toEpochMilli());
                reads.add(read);
            }
        body.add("readReceipts", reads);
        return json(200, body);
    }

    /** Keeps the message (id = deliveryId, sender = the token's user) and pushes it on channel 1; a sender not among a listed thread's members is refused (403). */
    private synchronized MockResponse send(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = req.json();
        String threadId = req.param("chat_thread_id");
        JsonObject listed = listedThread(threadId);
        if (listed != null && !members(listed).contains(str(user, "id"))) throw new Router.Fail(403, "permission_denied", "not a member of thread " + threadId);
        JsonObject message = new JsonObject();
        message.addProperty("id", str(body, "deliveryId"));
        message.addProperty("chatThreadId", threadId);
        message.addProperty("content", str(body, "content"));
        message.addProperty("createdAt", ZonedDateTime.now(ZoneOffset.UTC).format(CREATED_AT));
        JsonObject createdBy = new JsonObject();
        createdBy.addProperty("id", str(user, "id"));
        createdBy.addProperty("userId", str(user, "id"));
        createdBy.addProperty("firstName", str(user, "first_name"));
        createdBy.addProperty("lastName", str(user, "last_name"));
        message.add("createdBy", createdBy);
        message.addProperty("deliveryId", str(body, "deliveryId"));
        message.addProperty("messageType", "MESSAGE_TYPE_DEFAULT");
        if (body.has("attachmentIds")) message.add("attachmentIds", body.get("attachmentIds"));
        message.add("attachments", filesOf(message));
        messagesOf(threadId).add(message);
        JsonObject payload = new JsonObject();
        payload.addProperty("payload", Router.GSON.toJson(message));
        push(threadId, 1, Router.GSON.toJson(payload));
        return json(200, message);
    }

    /** The created attachments (seed "attachments") a message's attachmentIds name, as the app reads a message's files. */
    private JsonArray filesOf(JsonObject message) {
        JsonArray files = new JsonArray();
        if (!message.has("attachmentIds") || !store.seed.has("attachments")) return files;
        for (JsonElement id : message.getAsJsonArray("attachmentIds"))
            for (JsonObject a : Store.objects(store.seed.getAsJsonArray("attachments")))
                if (str(a, "id").equals(id.getAsString())) {
                    JsonObject file = new JsonObject();
                    file.addProperty("id", str(a, "id"));
                    file.addProperty("altText", a.has("alt_text") && a.get("alt_text").isJsonPrimitive() ? a.get("alt_text").getAsString() : "");
                    file.addProperty("fileName", str(a, "fileName"));
                    file.addProperty("mimeType", str(a, "mimeType"));
                    file.addProperty("url", str(a, "publicUrl"));
                    file.addProperty("isFlagged", a.has("isFlagged") && a.get("isFlagged").getAsBoolean());
                    files.add(file);
                }
        return files;
    }

    /** The class's teachers and students (each with guardians), as participants. */
    private MockResponse attendees(Router.Req req) {
        store.signedIn(req);
        JsonObject cls = classOf(req.param("class_id"));
        JsonArray teachers = new JsonArray();
        for (JsonElement id : cls.getAsJsonArray("teacher_ids")) teachers.add(participant(id.getAsString()));
        JsonArray students = new JsonArray();
        for (JsonElement id : cls.getAsJsonArray("student_ids")) {
            JsonObject student = participant(id.getAsString());
            JsonArray guardians = new JsonArray();
            JsonObject user = store.user(id.getAsString());
            if (user.has("guardian_ids")) for (JsonElement g : user.getAsJsonArray("guardian_ids")) guardians.add(participant(g.getAsString()));
            student.add("guardians", guardians);
            students.add(student);
        }
        JsonObject body = new JsonObject();
        body.add("teachers", teachers);
        body.add("students", students);
        return json(200, body);
    }

    private JsonObject classOf(String id) {
        for (JsonObject c : Store.objects(store.seed.getAsJsonArray("classes"))) if (str(c, "id").equals(id)) return c;
        throw new Router.Fail(404, "not_found", "no class " + id);
    }

    private JsonObject participant(String userId) {
        JsonObject user = store.user(userId);
        JsonObject p = new JsonObject();
        p.addProperty("id", userId);
        p.addProperty("userId", userId);
        p.addProperty("firstName", str(user, "first_name"));
        p.addProperty("lastName", str(user, "last_name"));
        p.addProperty("avatarUrl", str(user, "avatar"));
        p.addProperty("email", str(user, "email"));
        p.addProperty("participantType", "PARTICIPANT_TYPE_" + str(user, "rooms_role").toUpperCase(java.util.Locale.ROOT));
        return p;
    }

    /** The members of a thread started by the signed-in user with the body's participants. */
    private static java.util.Set<String> members(JsonObject user, JsonObject body) {
        java.util.Set<String> ids = new java.util.TreeSet<>();
        ids.add(str(user, "id"));
        for (JsonElement id : body.getAsJsonArray("participantIds")) ids.add(id.getAsString());
        return ids;
    }

    private static java.util.Set<String> members(JsonObject thread) {
        java.util.Set<String> ids = new java.util.TreeSet<>();
        if (thread.has("participantIds")) for (JsonElement id : thread.getAsJsonArray("participantIds")) ids.add(id.getAsString());
        return ids;
    }

    /** The thread of the class with exactly these members, else code 5 (not found). */
    private synchronized MockResponse find(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = req.json();
        java.util.Set<String> wanted = members(user, body);
        JsonObject all = table("chat_threads");
        if (all.has(str(body, "classId")))
            for (JsonObject t : Store.objects(all.getAsJsonArray(str(body, "classId"))))
                if (members(t).equals(wanted)) return json(200, t);
        JsonObject error = new JsonObject();
        error.addProperty("code", 5);
        error.addProperty("message", "chat thread not found");
        return json(404, error);
    }

    /** A new thread of the class named in the body, titled by its other members' names; answered with its members (participants). */
    private synchronized MockResponse create(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = req.json();
        String classId = str(body, "name");
        classOf(classId);
        JsonObject thread = new JsonObject();
        thread.addProperty("id", String.format("%024x", new java.math.BigInteger(96, new java.security.SecureRandom())));
        thread.addProperty("classId", classId);
        List<String> names = new ArrayList<>();
        JsonArray ids = new JsonArray();
        for (String id : members(user, body)) {
            ids.add(id);
            if (!id.equals(str(user, "id"))) names.add(str(store.user(id), "first_name") + " " + str(store.user(id), "last_name"));
        }
        thread.addProperty("title", String.join(", ", names));
        thread.add("participantIds", ids);
        thread.addProperty("unreadMessagesCount", 0);
        thread.addProperty("lastMessageReadAt", ZonedDateTime.now(ZoneOffset.UTC).format(CREATED_AT));
        if (!table("chat_threads").has(classId)) table("chat_threads").add(classId, new JsonArray());
        table("chat_threads").getAsJsonArray(classId).add(thread);
        messagesOf(str(thread, "id"));
        JsonObject made = thread.deepCopy();
        JsonArray participants = new JsonArray();
        for (String id : members(thread)) participants.add(participant(id));
        made.add("participants", participants);
        return json(200, made);
    }

    /** The message with this id in any thread, or 404. */
    private JsonObject message(String id) {
        for (java.util.Map.Entry<String, JsonElement> e : table("chat_messages").entrySet())
            for (JsonObject m : Store.objects(e.getValue().getAsJsonArray())) if (str(m, "id").equals(id)) return m;
        throw new Router.Fail(404, "not_found", "no message " + id);
    }

    /** The thread with this id in any class, or null. */
    private JsonObject listedThread(String id) {
        for (java.util.Map.Entry<String, JsonElement> e : table("chat_threads").entrySet())
            for (JsonObject t : Store.objects(e.getValue().getAsJsonArray())) if (str(t, "id").equals(id)) return t;
        return null;
    }

    private JsonObject thread(String id) {
        JsonObject t = listedThread(id);
        if (t == null) throw new Router.Fail(404, "not_found", "no thread " + id);
        return t;
    }

    /** The signed-in member has read the thread up to this message, now (his own read time, his unread count then 0); the read goes on channel 2. */
    private synchronized MockResponse markRead(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject message = message(str(req.json(), "messageId"));
        JsonObject thread = thread(str(message, "chatThreadId"));
        // Each member's own read time (the seed's lastMessageReadAt and unreadMessagesCount stand for members with none).
        if (!thread.has("readAt")) thread.add("readAt", new JsonObject());
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        thread.getAsJsonObject("readAt").addProperty(str(user, "id"), now.format(CREATED_AT));
        JsonObject read = new JsonObject();
        read.addProperty("threadId", str(thread, "id"));
        read.addProperty("userId", str(user, "id"));
        read.addProperty("lastMessageReadAt", now.toInstant().toEpochMilli());
        push(str(thread, "classId"), 2, Router.GSON.toJson(read));
        return json(200, new JsonObject());
    }

    /** {message_id, content}: the message in the body's language, from the seed's chat_translations. */
    private synchronized MockResponse translate(Router.Req req) {
        store.signedIn(req);
        String id = req.param("message_id");
        message(id);
        String language = str(req.json(), "language");
        JsonObject all = table("chat_translations");
        if (!all.has(id) || !all.getAsJsonObject(id).has(language))
            throw new Router.Fail(404, "not_found", "no " + language + " translation of " + id);
        JsonObject body = new JsonObject();
        body.addProperty("message_id", id);
        body.addProperty("content", str(all.getAsJsonObject(id), language));
        return json(200, body);
    }

    /** Flags the message with the reason and its reporter; the flagged message goes on channel 3. */
    private synchronized MockResponse flag(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject message = message(req.param("message_id"));
        JsonObject reporter = participant(str(user, "id"));
        JsonObject details = new JsonObject();
        details.addProperty("status", "MESSAGE_FLAG_STATUS_PENDING");
        details.addProperty("messageFlagId", String.format("%024x", new java.math.BigInteger(96, new java.security.SecureRandom())));
        details.addProperty("reason", str(req.json(), "reason"));
        details.add("reportedBy", reporter);
        message.addProperty("isFlagged", true);
        message.add("flagDetails", details);
        pushMessage(message, 3);
        return json(200, message);
    }

    /** Takes the flag off its message; the message goes on channel 8. */
    private synchronized MockResponse removeFlag(Router.Req req) {
        store.signedIn(req);
        String flagId = req.param("message_flag_id");
        for (java.util.Map.Entry<String, JsonElement> e : table("chat_messages").entrySet())
            for (JsonObject m : Store.objects(e.getValue().getAsJsonArray()))
                if (m.has("flagDetails") && flagId.equals(str(m.getAsJsonObject("flagDetails"), "messageFlagId"))) {
                    m.remove("flagDetails");
                    m.addProperty("isFlagged", false);
                    pushMessage(m, 8);
                    return json(200, m);
                }
        throw new Router.Fail(404, "not_found", "no message flag " + flagId);
    }

    private void pushMessage(JsonObject message, int chan) {
        JsonObject payload = new JsonObject();
        payload.addProperty("payload", Router.GSON.toJson(message));
        push(str(message, "chatThreadId"), chan, Router.GSON.toJson(payload));
    }

    private void push(String id, int chan, String body) {
        for (Pair p : pairs) {
            if (!p.id.equals(id) || p.chan != chan) continue;
            JsonObject update = new JsonObject();
            update.addProperty("id", id);
            update.addProperty("chan", chan);
            update.addProperty("body", body);
            update.addProperty("dropped", false);
            JsonObject monitor = new JsonObject();
            monitor.add("monitorIDs", update);
            JsonObject data = new JsonObject();
            data.add("data", monitor);
            p.socket.send(frame("data", p.subscription, data));
        }
    }

    /** One chat socket (graphql-ws frames). */
    private final class Socket extends WebSocketListener {
        @Override public void onOpen(WebSocket socket, Response response) {
            socket.send(frame("connection_ack", null, null));
        }

        @Override public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = str(message, "type");
            String id = str(message, "id");
            if ("connection_init".equals(type)) {
                socket.send(frame("ka", null, null));
            } else if ("start".equals(type)) {
                Matcher m = PAIR.matcher(str(message.getAsJsonObject("payload"), "query"));
                synchronized (ChatEndpoints.this) {
                    while (m.find()) pairs.add(new Pair(socket, id, m.group(1), Integer.parseInt(m.group(2))));
                }
            } else if ("stop".equals(type)) {
                synchronized (ChatEndpoints.this) {
                    pairs.removeIf(p -> p.socket == socket && p.subscription.equals(id));
                }
                socket.send(frame("complete", id, null));
            }
        }

        @Override public void onClosing(WebSocket socket, int code, String reason) {
            drop(socket);
            socket.close(1000, null);
        }

        @Override public void onFailure(WebSocket socket, Throwable t, Response response) { drop(socket); }

        private void drop(WebSocket socket) {
            synchronized (ChatEndpoints.this) {
                pairs.removeIf(p -> p.socket == socket);
            }
        }
    }
}

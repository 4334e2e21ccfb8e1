// Replacement server for the app's backends (a stand-in, not the app's code).
// The chat API (pref chat_url, https://chat-api.services.platform.example/): a class's chat threads
// (seed "chat_threads": class id -> threads) and a thread's messages (seed "chat_messages": thread
// id -> messages, oldest first), paged by page_token (an offset) and page_size; a sent message is
// kept (its id is the deliveryId the app sends) and pushed to the open chat sockets. The chat socket
// (prefs graphql_websockets_url / ws_chat_url on chat-socket.services.platform.example) greets with
// connection_ack, answers connection_init with ka, and takes "start" frames whose monitorIDs query
// names idPairs {id, chan}; a new message goes as a "data" frame to the pairs (thread id, chan 1):
// {"data":{"monitorIDs":{id, chan, body: {"payload": "<message JSON>"}, dropped: false}}}.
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
    static final String CHAT = "chat-api.services.platform.example";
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

    /** {chatThreads, tokens, totalCount, totalPages} of the class in the path, each with its last message. */
    private synchronized MockResponse threads(Router.Req req) {
        store.signedIn(req);
        String classId = req.param("class_id");
        JsonObject all = table("chat_threads");
        if (!all.has(classId)) throw new Router.Fail(404, "not_found", "no class " + classId);
        JsonArray threads = new JsonArray();
        for (JsonObject t : Store.objects(all.getAsJsonArray(classId))) {
            JsonObject item = t.deepCopy();
            JsonArray messages = messagesOf(str(t, "id"));
            if (!messages.isEmpty()) item.add("lastMessage", messages.get(messages.size() - 1).deepCopy());
            threads.add(item);
        }
        return json(200, page(threads, "chatThreads", req));
    }

    /** {messages, tokens} of a thread; filter MESSAGES_FILTER_ATTACHMENTS keeps those with attachments. */
    private synchronized MockResponse messages(Router.Req req) {
        store.signedIn(req);
        JsonArray messages = messagesOf(req.param("chat_thread_id"));
        if ("MESSAGES_FILTER_ATTACHMENTS".equals(req.query.get("filter"))) {
            JsonArray withAttachments = new JsonArray();
            for (JsonObject m : Store.objects(messages))
                if (m.has("attachmentIds") && !m.getAsJsonArray("attachmentIds").isEmpty()) withAttachments.add(m);
            messages = withAttachments;
        }
        return json(200, page(messages, "messages", req));
    }

    /** Keeps the message (id = deliveryId, sender = the token's user) and pushes it on channel 1. */
    private synchronized MockResponse send(Router.Req req) {
        JsonObject user = store.signedIn(req);
        JsonObject body = req.json();
        String threadId = req.param("chat_thread_id");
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
        messagesOf(threadId).add(message);
        JsonObject payload = new JsonObject();
        payload.addProperty("payload", Router.GSON.toJson(message));
        push(threadId, 1, Router.GSON.toJson(payload));
        return json(200, message);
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

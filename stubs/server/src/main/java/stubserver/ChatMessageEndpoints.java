// Replacement server for the app's backends (a stand-in, not the app's code).
// The chat API's single message (app/chat/api/ChatThreadApi.kt getMessageItem): a message of any
// thread by its id, as the thread holds it now (seed "chat_messages": thread id -> messages).
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class ChatMessageEndpoints {
    private final Store store;

    private ChatMessageEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        ChatMessageEndpoints e = new ChatMessageEndpoints(store);
        r.on("GET", ChatEndpoints.CHAT, "/v1/messages/{message_id}", e::message);
        return r;
    }

    /** The message with the id in the path, else 404. */
    private MockResponse message(Router.Req req) {
        store.signedIn(req);
        String id = req.param("message_id");
        JsonObject threads = store.seed.has("chat_messages") ? store.seed.getAsJsonObject("chat_messages") : new JsonObject();
        for (Map.Entry<String, JsonElement> thread : threads.entrySet())
            for (JsonObject m : Store.objects(thread.getValue().getAsJsonArray()))
                if (id.equals(str(m, "id"))) return json(200, m.deepCopy());
        return error(404, "not_found", "no message " + id);
    }
}

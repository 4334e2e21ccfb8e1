package subscription

import com.branelor.api.provider.socket.models.Message
import com.google.gson.JsonParser

/**
 * Reads socket frames {"type", "payload"}: the kind is the [MessageType] listing the frame's type
 * among its names, the body the payload as JSON text. Text that is not a JSON object gives null.
 */
object MessageParser {
    fun parse(text: String?): Message? {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return null
        val type = frame.get("type")?.takeUnless { it.isJsonNull }?.asString
        return Message(type?.let { fromName(it) }, frame.get("payload")?.takeUnless { it.isJsonNull }?.toString())
    }

    /** The kind a wire name belongs to, or null for a name no kind lists. */
    fun fromName(name: String): MessageType? = MessageType.values().firstOrNull { name in it.names }
}

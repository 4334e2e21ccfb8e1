package app.chat.data

import com.google.gson.Gson

class AttachmentJsonParser {
    private val gson = Gson()

    /**
     * Malformed or mismatched JSON yields an empty list rather than an exception.
     */
    fun parseAttachments(json: String): List<AttachmentEntity> {
        return try {
            gson.fromJson(json, AttachmentListTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The attachments as the JSON text the attachments column holds. */
    fun attachmentsToJson(attachments: List<AttachmentEntity>): String = gson.toJson(attachments)
}

package app.chat.data

import androidx.annotation.Keep

/**
 * Attachment data model representing an attached file.
 */
@Keep
data class AttachmentEntity(
    val id: String,
    val altText: String,
    val fileName: String,
    val mimeType: String,
    val url: String,
    val isFlagged: Boolean
)

package app.chat.data

import androidx.annotation.Keep
import androidx.room.PrimaryKey

/**
 * Message data model representing a chat message entity.
 */
@Keep
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val messageId: String,
    val backendId: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String,
    val attachments: List<AttachmentEntity>,
    val association: AssociationEntity,
    val status: Int,
    val createdBy: String,
    val isFlagged: Boolean,
    val flagId: String,
    val flagDetails: FlagDetailsEntity?,
    val messageType: String,
    val visibility: String,
    val translatedContent: String,
    val translatedLanguage: String
)

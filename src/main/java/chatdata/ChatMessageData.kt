package chatdata

import app.chat.model.Participant

/**
 * A thread of the threads list as read from the local database (LambdaDispatcher case 18), before
 * it becomes a list row (case 19): its title, last message, counters and the members other than
 * the current user. What the thread does not carry is empty or zero.
 */
data class ChatMessageData(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val lastMessageId: String,
    val title: String,
    val unreadCount: String,
    val lastMessageBody: String,
    val participants: List<Participant>,
    val lastMessageSenderName: String,
    val isFlagged: Boolean,
    val flaggedCount: Int,
    val messagesCount: Int,
    val attachmentsCount: Int,
    val isArchived: Boolean,
    val tags: List<String>,
    val lastMessageCreatedAt: String,
    val lastMessageSenderId: String,
    val lastReadTimestamp: Long,
)

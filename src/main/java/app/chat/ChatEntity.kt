package app.chat

import ward.Ward

data class ChatEntity(
    val chatThreadId: String?,
    val termId: String?,
    val classId: String?,
    val channel: String?,
    val title: String?,
    val attachmentCount: Int,
    val lastMessageContent: String?,
    val lastMessageSendAt: String?,
    var unreadMessages: Boolean,
    var unreadMessagesCount: Int,
    val totalParticipants: Int,
    val flaggedMessage: Int,
    val flagged: Boolean,
    val wards: List<Ward>,
    val sentBy: String?,
    val threadType: String?,
    val lastMessageReadAt: Long
) {
    // The thread as the threads list reads it (LambdaDispatcher case 18), named after the fields of
    // a chat thread. What the chats table does not store is null; the list shows it empty or zero.
    val id: String? get() = chatThreadId
    val name: String? get() = title
    val unreadCount: Int get() = unreadMessagesCount
    val lastMessageBody: String? get() = lastMessageContent
    val lastMessageSenderId: String? get() = sentBy
    val lastMessageCreatedAt: String? get() = lastMessageSendAt
    val isFlagged: Boolean get() = flagged
    val flaggedCount: Int get() = flaggedMessage
    val attachmentsCount: Int get() = attachmentCount
    val lastReadTimestamp: Long get() = lastMessageReadAt
    val createdAt: String? get() = null
    val updatedAt: String? get() = null
    val lastMessageId: String? get() = null
    val lastMessageSenderName: String? get() = null
    val messagesCount: Int? get() = null
    val isArchived: Boolean? get() = null
    val tags: List<String>? get() = null
}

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
)

package events

/** The class an analytics event of the messages section is about (trackViewMessagesSection). */
data class ChatMessageData(val classId: String)

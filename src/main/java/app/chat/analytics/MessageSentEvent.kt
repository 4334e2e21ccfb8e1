package app.chat.analytics

/** The analytics event of a message sent in a thread: who sent it, in which thread, of which message type. */
data class MessageSentEvent(val userId: String, val threadId: String, val messageType: String)

package app.translation

/** The kind of a thread's message: a plain message, a class broadcast, or the unread separator row. */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST,
    MESSAGE_TYPE_SEPARATOR
}

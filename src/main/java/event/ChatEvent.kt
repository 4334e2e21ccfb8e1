package event

/** What the chat flows tell their collectors happened, e.g. a new message arrived. */
data class ChatEvent(val type: ChatEventType)

/** The kinds of [ChatEvent]. */
enum class ChatEventType {
    NEW_MESSAGE,
}

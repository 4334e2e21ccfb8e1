package app.chat.thread

/**
 * What was picked in a message's options sheet (MessageOptionsClickListener); the thread screen
 * acts on it. The two "already" options only tell the user the message's flag state.
 */
enum class MessageOption {
    DETAILS,
    TRANSLATE,
    SHOW_ORIGINAL,
    FLAG,
    ALREADY_REPORTED,
    ALREADY_RESOLVED,
    REMOVE_FLAG
}

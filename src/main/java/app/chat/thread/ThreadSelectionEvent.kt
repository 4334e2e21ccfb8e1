package app.chat.thread

/** The thread screen's event for the selected message: its id and its (translated) content. */
class ThreadSelectionEvent(val messageId: String, val messageContent: String) : MessageHolder()

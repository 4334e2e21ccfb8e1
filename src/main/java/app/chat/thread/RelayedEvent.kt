package app.chat.thread

/** The thread screen's event carrying the value a RelayedAction brought. */
class RelayedEvent(val value: Any?) : MessageHolder()

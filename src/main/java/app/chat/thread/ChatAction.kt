package app.chat.thread

/** What a tap on a thread's message asks for (each case a subclass carrying the message or its id): the thread screen's events, MessageHolder. */
typealias ChatAction = MessageHolder

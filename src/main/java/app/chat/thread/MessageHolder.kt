package app.chat.thread

/** The base of the thread screen's one-off list events (scroll to the top or the bottom). */
abstract class MessageHolder

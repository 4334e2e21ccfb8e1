package app.chat.thread

/** The base of what a tap on a thread's message asks for (each case a subclass carrying the message or its id). */
abstract class ChatAction

package app.chat.thread

/** The base of what the report screen is told after reporting (a message id, or none when it failed). */
abstract class ChatEvent

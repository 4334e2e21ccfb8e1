package app.chat.send

/** Loading a thread failed with this error code (0 when the repository gave no thread). */
data class ChatThreadResultError(val code: Int) : ChatThreadResult

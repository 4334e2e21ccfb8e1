package app.chat.send

/** Looking up a thread failed with this error code. */
data class CreateThreadError(val code: Int) : CreateThreadResult

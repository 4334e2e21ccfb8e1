package app.chat.send

/** The message was sent (and stored with status 3). */
object ChatSuccess : ModelLoadCoroutine

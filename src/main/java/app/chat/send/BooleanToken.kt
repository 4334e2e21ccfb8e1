package app.chat.send

/** The message's flag was updated (and the message stored as sent). */
object BooleanToken : UpdateMessageResult

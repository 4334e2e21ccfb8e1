package app.chat.send

/** What updating a message's flag gave: BooleanToken or ErrorResult. */
interface UpdateMessageResult

package app.chat.attachments

/** Which side a message's attachments line up on: START for received messages, END for sent ones. */
enum class AttachmentAlignment {
    START,
    END
}

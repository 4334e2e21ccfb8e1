package app.chat.attachments

/** Told when an attachment's download fails, with what went wrong. */
interface ErrorCallback {
    fun onError(message: String)
}

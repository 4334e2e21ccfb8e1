package app.chat.thread

/**
 * Actions
 */
internal class MessageIdAction(val messageId: String) : ChatAction()

/*
 * A ChatAction that pairs a message id with a content string.
 */
package app.chat.thread

internal class MessageContentAction(val messageId: String, val content: String) : ChatAction()

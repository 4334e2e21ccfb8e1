/*
 * Chat event that carries a single message id as a string.
 */
package app.chat.thread

class MessageIdEvent(
    val messageId: String
) : ChatEvent()

package chatmodels

/** Chat data a screen's state may hold; its message is read as the sender's name. */
data class ChatMessageData(val message: String?)

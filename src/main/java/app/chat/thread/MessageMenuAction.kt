package app.chat.thread

/** How a message's menu sheet ended, as its view model's selectionData carries it. */
abstract class MessageMenuAction : ChatEvent() {
    /** Closed with the back key, without a choice. */
    object Dismissed : MessageMenuAction()
}

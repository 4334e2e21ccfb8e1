package chatmodels

/**
 * The properties of the chat analytics events: "SendChatMessage" (TaggedDelegate.trackSentMessage:
 * class, product section, thread, message type; the send coroutines pass it as MessageSentEvent)
 * and "ComposeChatThread" (CreateThreadCoroutine: class, product section, thread type, number of
 * participants). No caller sets the product section or the thread type.
 */
class SentMessageParams(
    val classId: String,
    val threadId: String,
    val messageType: String,
    val numOfParticipants: String? = null,
    val productSection: String? = null,
    val threadType: String? = null,
) {
    constructor(classId: String, numOfParticipants: String) : this(classId, "", "", numOfParticipants)
}

/*
 * Pairs a message id with translated text; toString labels it TranslatedMessageContent.
 */
package app.translation

data class TranslatedMessage(val messageId: String, val content: String) {
    override fun toString(): String {
        return "TranslatedMessageContent(messageId=$messageId, content=$content)"
    }
}

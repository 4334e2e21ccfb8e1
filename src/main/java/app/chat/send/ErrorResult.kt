/*
 * Message-update failure holding a code and text, defaulting to 0 and empty.
 */
package app.chat.send

data class ErrorResult(
    val code: Int = 0,
    val errorMsg: String = ""
): UpdateMessageResult {
    override fun toString(): String {
        return "Error(code=$code, errorMsg=$errorMsg)"
    }
}

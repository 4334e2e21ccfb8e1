/*
 * Failure result of a send, with code 0 and an empty message by default.
 */
package app.chat.send

data class ChatError @JvmOverloads constructor(
    val code: Int = 0,
    val errorMsg: String = ""
) : ModelLoadCoroutine {

    override fun toString(): String = "Error(code=$code, errorMsg=$errorMsg)"
}

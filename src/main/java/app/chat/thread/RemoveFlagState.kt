package app.chat.thread

/**
 * Where the removal of a message's flag stands, as the thread screen and the remove-flag sheet
 * observe it: nothing running, removed (with the message's id), or failed.
 */
sealed class RemoveFlagState {
    object Idle : RemoveFlagState()

    data class Success(val messageId: String) : RemoveFlagState()

    object Failed : RemoveFlagState()
}

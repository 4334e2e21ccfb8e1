package result

import app.translation.ThreadEntity

/** The outcome of a call on a chat thread in the submit flow: the thread, or why it failed. */
sealed class ThreadResult

data class Success(val data: ThreadEntity) : ThreadResult()

data class Failure(val message: String?) : ThreadResult()

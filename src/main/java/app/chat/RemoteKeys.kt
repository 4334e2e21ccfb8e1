/*
 * Pairs a thread id with a next key and a previous key, either of which may be null.
 */
package app.chat

data class RemoteKeys(
    val threadId: String,
    val nextKey: String?,
    val previousKey: String?
)

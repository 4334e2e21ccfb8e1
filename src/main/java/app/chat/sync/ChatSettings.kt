package app.chat.sync

import kotlinx.coroutines.flow.MutableStateFlow

/** The threads list's sync state: whether a sync of the chats is running (none is flagged until one sets it). */
class ChatSettings {
    val isSyncing = MutableStateFlow(false)
}

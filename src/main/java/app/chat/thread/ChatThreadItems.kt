package app.chat.thread

import androidx.lifecycle.LambdaDispatcher
import app.core.FeatureFlags
import app.forms.model.MessageItemModel
import chatdata.ChatMessageData

/**
 * A thread as one row of the threads list (LambdaDispatcher case 19: the members' roles, the
 * group's first two members, unread state); the row mapping reads no flag.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ChatMappers.applyFeatureFlags(thread: ChatMessageData, flags: FeatureFlags): MessageItemModel =
    (LambdaDispatcher(19, this).invoke(listOf(thread)) as List<MessageItemModel>).single()

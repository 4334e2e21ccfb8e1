package app.chat.sync

import kotlinx.coroutines.flow.flow
import com.bumptech.glide.e_2.c0 as safeApiCall
import app.core.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that emits exactly one result per collection, wrapped by safeApiCall.
 */
internal fun ChatThreadRepository.observeMessageItem(messageId: String) = flow {
    emit(safeApiCall { fetchMessageItem(messageId) })
}

/**
 * The flag removal's flow body (ClickHandler 10): removes the user's flag from the message
 * (PATCH v1/message_flags/{message_flag_id}/remove) and emits the call's result once.
 */
class ObserveChatFlowSuspend(
    private val repository: ChatThreadRepository,
    private val messageFlagId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<Resource<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<Any>>) {
        collector.emit(com.bumptech.glide.e_2.c0 { repository.api.removeMessageFlag(messageFlagId) })
    }
}

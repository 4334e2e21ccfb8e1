/*
 * Loads one page of chat threads and emits it to the collector mapped to a ChatList: a success
 * resource, or an error resource that still carries the mapped data with the error message and
 * code.
 */
package app.chat.sync

import app.chat.model.ChatList
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessOutcome
import app.core.SuccessResource
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.FlowCollector as h_2

internal suspend fun loadChatList(
    collector: h_2<Resource<ChatList>>,
    reset: Boolean,
    query: String?,
    repository: ChatRepository,
    pageSize: Int,
) {
    // Runs only when a reset is asked for or the query has non-blank text; with reset false and
    // query " " nothing is emitted.
    if ((reset || !query.isNullOrBlank()) || !query.isNullOrBlank()) {
        val data = e_2.Z {
            fetchLastMessages(repository, query, pageSize)
        }
        when (data) {
            is SuccessOutcome<*> -> collector.emit(SuccessResource(repository.mapper.toChatList(data.data, repository.domain)))
            else -> collector.emit(
                ErrorResource(
                    repository.mapper.toChatList(data.data, repository.domain),
                    data.errorMessage,
                    d_2.O(data.errorCode)
                )
            )
        }
    }
}

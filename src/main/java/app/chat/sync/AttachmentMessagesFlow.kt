/*
 * Builds a cold flow that loads a chat thread's attachment messages for a user. It emits a loading
 * state, then runs fetchAttachmentsFunction through e_2.c0 and maps the outcome: success data goes
 * through the repository's mapper into chat thread messages, and an error is re-emitted with its
 * message and code but no data.
 */
package app.chat.sync

import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.bumptech.glide.O
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun attachmentMessagesFlow(
    repository: ChatThreadRepository,
    chatThreadId: String,
    userId: String
): Flow<Resource2<*>> = flow {
    emit(LoadingResource(null))
    // The wrapped result is cast to Resource2 and matched. A result that is neither success nor
    // error emits nothing more, so loading stays the last value.
    when (val response = e_2.c0 {
        fetchAttachmentsFunction(
            repository = repository,
            chatThreadId = chatThreadId,
            userId = userId
        )
    } as Resource2<*>) {
        is SuccessResource -> {
            emit(
                SuccessResource(
                    repository.mapper.toChatThreadMessages(response.data as ChatThreadMessagesDTO)
                )
            )
        }

        is ErrorResource -> {
            emit(
                ErrorResource(
                    null, message = response.message.orEmpty(),
                    errorCode = response.errorCode.O()
                )
            )
        }

        else -> {}
    }
}

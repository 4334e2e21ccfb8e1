/*
 * Builds a cold flow that translates one message into a language. It emits a loading state, then
 * fetches the translation from the repository through e_2.c0. Success becomes a TranslatedMessage,
 * and an error keeps only its message and code.
 */
package app.chat.sync

import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import app.translation.TranslatedMessage
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import com.bumptech.glide.O
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun translateMessageFlow(
    repository: ChatThreadRepository,
    messageId: String,
    language: String
): Flow<Resource2<*>> = flow {
    emit(LoadingResource(null))
    // Any other result emits nothing more, so loading stays the last value.
    when (val response = e_2.c0 { repository.getTranslatedMessage(messageId, language) }) {
        is SuccessResource -> emit(
            SuccessResource(
                TranslatedMessage(
                    messageId = (response.data as TranslateMessageResponseDTO?)?.messageId.orEmpty(),
                    content = (response.data as TranslateMessageResponseDTO?)?.content.orEmpty()
                )
            )
        )

        is ErrorResource -> emit(
            ErrorResource(
                null, message = response.message.orEmpty(),
                errorCode = response.errorCode.O()
            )
        )

        else -> Unit
    }
}

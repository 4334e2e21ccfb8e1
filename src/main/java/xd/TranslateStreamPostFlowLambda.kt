/*
 * Produces a flow that emits loading, then either a TranslatedPost or an error, for translating
 * one post into the device's language.
 */
package xd

import com.branelor.rooms.streams.provider.domain.TranslatedPost
import com.branelor.rooms.streams.provider.remote.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.remote.TranslatedStreamPostResponseDTO
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource
import app.core.SuccessResource
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun translateStreamPost(
    apiRepo: PostsRepository,
    content: String,
    postType: String
): Flow<Resource<TranslatedPost>> = flow {
    emit(LoadingResource(null))

    val apiResponse = e_2.c0 {
        // The language is read inside the call, so it reflects the locale at the time the flow is
        // collected.
        val localLanguage = Locale.getDefault().language
        apiRepo.api.translatePost(
            content,
            TranslatePostRequestDTO(
                content,
                localLanguage
            )
        )
    }

    // Only these two result types emit; any other result ends the flow after the loading state.
    if (apiResponse is SuccessResource) {

        val resBody : TranslatedStreamPostResponseDTO? = apiResponse.data

        // A missing body or field becomes an empty string, so every success yields a
        // TranslatedPost. postType comes from the caller, not from the response.
        val streamId = resBody?.streamId ?: ""
        val translatedTitle =
            resBody?.title ?: ""
        val translatedTextContent = resBody?.content ?: ""

        val response = TranslatedPost(streamId, translatedTitle, translatedTextContent, postType)
        emit(SuccessResource(response))
    }
    if (apiResponse is ErrorResource) {
        emit(
            ErrorResource(
                null,
                apiResponse.message,
                d_2.O(apiResponse.errorCode)
            )
        )
    }
}

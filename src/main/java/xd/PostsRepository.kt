/*
 * Turns PostsApi calls into flows of Resource values, each opening with a loading state. All three
 * page fetches share streamPage, and translation is delegated to translateStreamPost with this
 * repository.
 */
package xd

import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource
import app.core.SuccessResource
import com.branelor.rooms.streams.provider.domain.StreamList
import com.branelor.rooms.streams.provider.remote.StreamListDTO
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import streamsremote.PostsApi

/**
 * The selected class's stream and classwork pages, mapped by StreamListMapper; the paging sources
 * read each page as Loading, then Success with the StreamList or Error.
 */
class PostsRepository(val api : PostsApi, val mapper: StreamListMapper) {

    fun fetchStreamsByFilter(pageToken: String, pageSize: Int, filter: String): Flow<Resource<StreamList>> =
        streamPage { api.fetchStreamsByFilter(pageToken, pageSize, filter) }

    fun fetchStreamsByType(pageToken: String, pageSize: Int, streamType: String): Flow<Resource<StreamList>> =
        streamPage { api.fetchStreamsByType(pageToken, pageSize, streamType) }

    fun fetchClassworkPage(filterName: String?, pageToken: String, count: Int): Flow<Resource<StreamList>> =
        streamPage { api.fetchClasswork(filterName, pageToken, count) }

    /**
     * streamId becomes the content argument of translateStreamPost, which sends it both as the API
     * path value and inside the request body.
     */
    fun translatePost(streamId: String, postType: String) = translateStreamPost(this, streamId, postType)

    /**
     * Results other than SuccessResource and ErrorResource emit nothing after the loading state.
     * An error is rebuilt with null data, keeping its message and code.
     */
    private fun streamPage(call: suspend () -> Response<StreamListDTO>): Flow<Resource<StreamList>> = flow {
        emit(LoadingResource(null))
        when (val result = e_2.c0(call)) {
            is SuccessResource -> emit(SuccessResource(StreamListMapper.toStreamList(result.data)))
            is ErrorResource -> emit(ErrorResource(null, result.message, result.errorCode))
            else -> {}
        }
    }
}

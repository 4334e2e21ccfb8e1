/*
 * Retrofit interface with one suspend call that fetches a page of chat threads by page token and
 * page size.
 */
package app.chat.api

import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatListApi {
    
    @GET("v1/classes/[class_id]/chat_threads")
    suspend fun loadChatThreads(
        @Query(value = "page_token") pageToken: String,
        @Query(value = "page_size") pageSize: Int
    ): Response<ChatListDTO>
}

/*
 * Retrofit interface for a chat thread's network calls: finding or creating a thread, paging
 * through its messages with or without translation, posting, translating, marking read, flagging
 * and unflagging messages, and listing attendees. Every call is a suspend function, so it must run
 * inside a coroutine. All methods except markMessagesAsRead return a Retrofit Response, which
 * leaves the caller to check the status and read the body.
 */
package app.chat.api

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatThreadApi {
    
    /**
     * Sends the lookup criteria as the request body, so the lookup is a POST even though it only
     * reads a thread.
     */
    @POST("v1/chat_threads/find")
    suspend fun findChatThread(
        @Body body: FindChatThreadRequestBodyDTO,
    ): Response<ChatThreadDTO>

    @POST("v1/chat_threads")
    suspend fun createChatThread(
        @Body body: CreateChatThreadRequestBodyDTO
    ): Response<ChatThreadDTO>

    /**
     * Every query value is a non-null parameter, so each request carries page_token, filter and
     * updateLastMessageReadAt; the last two go out as plain strings.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun loadMessages(
        @Path(value = "chat_thread_id") chatThreadId: String,
        @Query(value = "page_token") nextPageToken: String,
        @Query(value = "filter") filter: String,
        @Query(value = "updateLastMessageReadAt") update: String,
    ): Response<ChatThreadMessagesDTO>

    /**
     * Hits the same endpoint as loadMessages with two more query values: lastMessageReadAt is sent
     * under the name focusedEpoch, and languageToTranslate names the target language.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun loadMessagesTranslated(
        @Path(value = "chat_thread_id") chatThreadId: String,
        @Query(value = "page_token") nextPageToken: String,
        @Query(value = "filter") filter: String,
        @Query(value = "updateLastMessageReadAt") update: String,
        @Query(value = "focusedEpoch") lastMessageReadAt: Long,
        @Query(value = "languageToTranslate") languageToTranslate: String,
    ): Response<ChatThreadMessagesDTO>

    /**
     * Response<Any> gives the body no fixed type; flagMessage and removeMessageFlag are declared
     * the same way.
     */
    @POST("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun createMessage(
        @Path("chat_thread_id") chatThreadId: String,
        @Body requestBody: CreateChatThreadDTO
    ): Response<Any>

    @POST("v1/messages/{message_id}/translate")
    suspend fun translateMessage(
        @Path("message_id") messageId: String,
        @Body body: TranslateMessageRequestDTO
    ): Response<TranslateMessageResponseDTO>

    /**
     * With no declared return type, Retrofit's suspend support throws an HttpException on a
     * non-2xx status instead of returning it.
     */
    @POST("v1/messages/mark_as_read")
    suspend fun markMessagesAsRead(
        @Body body: MarkMessageAsReadRequestDTO
    )

    @POST("v1/messages/{message_id}/flag")
    suspend fun flagMessage(
        @Path(value = "message_id") messageId: String,
        @Body body: FlagMessageApiDTO
    ): Response<Any>

    /**
     * Addressed by the flag's own id, not the message id, and sent as a PATCH with no body.
     */
    @PATCH("v1/message_flags/{message_flag_id}/remove")
    suspend fun removeMessageFlag(
        @Path(value = "message_flag_id") messageFlagId: String
    ): Response<Any>

    /**
     * Takes no parameters, so every call requests the same fixed path.
     */
    @GET("v1/classes/[class_id]/attendees")
    suspend fun getAttendees(): Response<ParticipantListDTO>

    /** One message by its id. */
    @GET("v1/messages/{message_id}")
    suspend fun getMessageItem(
        @Path(value = "message_id") messageId: String
    ): Response<MessageDTO>
}

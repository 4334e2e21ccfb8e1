package app.chat.api

import analytics.ChatMapper
import app.auth.repository.AuthTokenInterceptor
import app.auth.webSignInToken
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The chat jobs on the chat host: thread list of the selected class, new thread, translate, flag, read. */
@RunWith(RobolectricTestRunner::class)
class ChatThreadJobsTest {
    private val thread = "64b0c0a1e4b0a1b2c3d4e501"

    /** The chat client as the DI builds it, with the selected class as WardIdInterceptor's token. */
    private fun <T> chat(login: String, api: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = webSignInToken(login) })
            .addInterceptor(WardIdInterceptor().also { it.token = "7001" }).addInterceptor(UrlParamInterceptor()).build()
        return Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(api)
    }

    @Test
    fun aNewThreadIsFoundOnceCreated() = runBlocking {
        val api = chat("student@sanardo.example", ChatThreadApi::class.java)
        val attendees = api.getAttendees().body()!!
        assertEquals(listOf("PARTICIPANT_TYPE_STAFF"), attendees.teachers!!.map { it.participantType })
        assertEquals(listOf("Pat", "Jo"), attendees.students!!.first { it.id == "5002" }.guardians!!.map { it.firstName })
        // As the recipients list maps them: each attendee among all, a guardian with the wards listing them.
        val all = attendees.teachers!! + attendees.students!! + attendees.students!!.flatMap { it.guardians!! }
        assertEquals(listOf("Sam", ""), listOf("5001", "5003").map { id -> ChatMapper().mapParticipant(all.first { it.id == id }, all).wards })

        assertEquals(404, api.findChatThread(FindChatThreadRequestBodyDTO("7001", "", listOf("5003"))).code())
        val created = api.createChatThread(CreateChatThreadRequestBodyDTO("7001", listOf("5003"))).body()!!
        assertEquals("Maria Lopez", created.title)
        assertEquals(created.id, api.findChatThread(FindChatThreadRequestBodyDTO("7001", "", listOf("5003"))).body()!!.id)
        val list = chat("student@sanardo.example", ChatListApi::class.java).loadChatThreads("", 20).body()!!
        assertEquals(created.id, list.chatThreads!!.last().id)
    }

    @Test
    fun aMessageIsTranslatedFlaggedUnflaggedAndRead() = runBlocking {
        val api = chat("guardian@sanardo.example", ChatThreadApi::class.java)
        val first = "64b0c0a1e4b0a1b2c3d4f001"
        assertEquals("Los informes de laboratorio se entregan el viernes.",
            api.translateMessage(first, TranslateMessageRequestDTO(first, "es")).body()!!.content)
        assertEquals(404, api.translateMessage(first, TranslateMessageRequestDTO(first, "fr")).code())

        val flagged = api.flagMessage(first, FlagMessageApiDTO(first, thread, "REASON_TYPE_BULLYING", thread)).body() as Map<*, *>
        val flag = flagged["flagDetails"] as Map<*, *>
        assertEquals(listOf(true, "REASON_TYPE_BULLYING", "5001"), listOf(flagged["isFlagged"], flag["reason"], (flag["reportedBy"] as Map<*, *>)["userId"]))
        assertEquals(false, (api.removeMessageFlag(flag["messageFlagId"] as String).body() as Map<*, *>)["isFlagged"])
        assertEquals(404, api.removeMessageFlag(flag["messageFlagId"] as String).code())

        api.markMessagesAsRead(MarkMessageAsReadRequestDTO(first))
        val read = chat("guardian@sanardo.example", ChatListApi::class.java).loadChatThreads("", 20).body()!!.chatThreads!!.first { it.id == thread }
        assertEquals(0 to "2025-03-03T07:55:00.0Z", read.unreadMessagesCount to read.lastMessageReadAt)
    }
}

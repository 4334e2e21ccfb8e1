/*
 * Checks that ThreadMessagesMediator fills the database in pages of 20. The test seeds 21 messages
 * for one thread through ChatThreadRepository over a signed-in client and an in-memory database.
 * It then runs refresh, prepend and two appends on an empty PagingState. It records each result's
 * end flag and counts rows in MessageEntity. One page lands on refresh, and the total ends at 21.
 */
package paging

import analytics.ChatMapper
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.Room
import app.auth.repository.AuthTokenInterceptor
import app.auth.signedInRoomsApi
import app.auth.webSignInToken
import app.chat.api.ChatThreadApi
import app.chat.sync.ChatThreadRepository
import app.core.FeatureFlags
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.local.MessagesListDB
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import app.chat.data.MessageAndParticipant

/** A thread's messages come into the database a page (20) at a time: the first on refresh, the next by the stored token, until the host has no more. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ThreadMessagesMediatorTest {
    @Test
    fun theThreadIsStoredPageByPageUntilItsLastPage() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val ward = WardIdInterceptor().also { it.token = "7001" }
        // Each request passes through the interceptors in this order: auth token, ward id, then
        // URL parameters.
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor("").also { it.token = webSignInToken("student2@sanardo.example") })
            .addInterceptor(ward).addInterceptor(UrlParamInterceptor()).build()
        val api = Retrofit.Builder().baseUrl("https://lms-chat-api.services.platform.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChatThreadApi::class.java)
        // allowMainThreadQueries lets the count lambda below query directly from the test thread.
        val db = Room.inMemoryDatabaseBuilder(app, MessagesListDB::class.java).allowMainThreadQueries().build()
        val repository = ChatThreadRepository(api, ChatMapper(), db.chatDao(), db.chatRoomDatabase(), db.chatDaoHolder(),
            SocketCommandSenderFactory("wss://chat-socket.services.platform.example/graphql", OkHttpClient()),
            RoomsInfoRepository(signedInRoomsApi("student2@sanardo.example", RoomsInfoApi::class.java), ward), DocumentOptionsMapper(), FeatureFlags(app))
        val thread = "64b0c0a1e4b0a1b2c3d4e502"
        // The range 10..30 is inclusive, so 21 messages with distinct ids are stored, which is one
        // more than a page.
        for (i in 10..30) repository.updateMessageFlag(Message(deliveryId = "64b0c0a1e4b0a1b2c3d4f0$i", chatThreadId = thread, content = "m$i"), false)
        val mediator = ThreadMessagesMediator(repository, FeatureFlags(app), thread, 0L, "en")
        // PagingConfig(20) sets the page size to 20. The state has no loaded pages, so the
        // mediator gets no anchor.
        val state = PagingState<Int, MessageAndParticipant>(emptyList(), null, PagingConfig(20), 0)
        val stored = { db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM MessageEntity").use { it.moveToFirst(); it.getInt(0) } }

        val ends = mutableListOf<Boolean>()
        // The load types run in this fixed order: refresh, prepend, then two appends.
        for (type in listOf(LoadType.REFRESH, LoadType.PREPEND, LoadType.APPEND, LoadType.APPEND)) {
            // If the mediator returns an Error result, the cast throws and the test fails.
            ends += (mediator.load(type, state) as MediatorResult.Success).endOfPaginationReached
            // After refresh, exactly one page is stored: 20 of the 21 messages.
            if (type == LoadType.REFRESH) assertEquals(20, stored())
        }
        // Prepend reports the end immediately, and both appends report it too.
        assertEquals(listOf(false, true, true, true), ends)
        // The total is 21 rows, so one more message was stored after the refresh.
        assertEquals(21, stored())
    }
}

package app.start

import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.sanardo.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The signed-in student's class messages. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /** The class's messages section, opened as the section menu opens it, lists the class's threads (group chats, by their last message). */
    @Test
    fun threadsListTheClassThreads() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val shown = visibleTexts(activity.window.decorView)
        assertEquals(R.id.messagesFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.count { it == "Group chat" } >= 2)
        val listed = (activity.shownFragment() as MessagesListFragment).adapter.currentList!!.map { it.id }
        assertTrue(listed.toString(), listed.containsAll(listOf("64b0c0a1e4b0a1b2c3d4e501", "64b0c0a1e4b0a1b2c3d4e502")))
    }

    /** The class's seeded group thread, opened by a click on its row in the list, once its messages show. */
    private fun openThread(): MainActivity =
        openMessages("student@sanardo.example", "student-pass").also { it.openThreadRow("64b0c0a1e4b0a1b2c3d4e501", "Lab reports are due on Friday.") }

    /** A thread opened from the list shows its messages. */
    @Test
    fun openedThreadShowsItsMessages() {
        val activity = openThread()
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        val shown = visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lab reports are due on Friday.", "Can we hand in on paper?")))
    }

    /** A tap on a received message shows its options button; its sheet's translate shows the server's translation in the thread. */
    @Test
    fun messageOptionsTranslateTheMessage() {
        val activity = openThread()
        val sheet = activity.messageOptions("Lab reports are due on Friday.")
        val language = Locale.getDefault()
        // The translation goes into the device's language; the seed translates this message into Spanish.
        Locale.setDefault(Locale("es"))
        try {
            assertTrue(click(sheet, "Translate with Google"))
            val shown = settle(activity, "Los informes de laboratorio se entregan el viernes.")
            assertTrue(shown.toString(), "Los informes de laboratorio se entregan el viernes." in shown)
        } finally {
            Locale.setDefault(language)
        }
    }

    /**
     * A thread longer than a page opens on its newest message (the server's first page); scrolling on loads the older
     * page. The thread is one of its own: Maria Lopez writes 21 notes to Max and Ava Ortiz in their Art class.
     */
    @Test
    fun aThreadOpensOnItsNewestMessage() {
        val teacher = tokenOf("teacher@sanardo.example", "staff-pass")
        val chat = "https://lms-chat-api.services.platform.example/v1/chat_threads"
        val threadId = JsonParser.parseString(post(chat, """{"name":"7003","participantIds":["5009","5010"]}""", teacher)).asJsonObject.get("id").asString
        for (i in 1..21) {
            post("$chat/$threadId/messages", """{"deliveryId":"art-note-$i","content":"Note $i."}""", teacher)
            // The server's times go by tenths of a second.
            Thread.sleep(100)
        }
        val activity = openMessages("student6@sanardo.example", "student6-pass", "Art")
        val thread = activity.openThreadRow(threadId, "Note 21.")
        val list = thread.binding.messagesView
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertEquals("Note 21.", thread.messagesThreadAdapter.snapshot()[first]?.content)
        val shown = settle(activity, "Note 1.") { list.apply { scrollToPosition(thread.messagesThreadAdapter.itemCount - 1) } }
        assertTrue(shown.toString(), "Note 1." in shown)
    }

    /** Text written in the thread goes out with the send icon: the thread shows it and the server keeps it. */
    @Test
    fun sentTextIsShownAndKept() {
        val activity = openThread()
        val thread = activity.shownFragment() as MessagesThreadFragment
        val shown = thread.send(activity, "See you in the lab.", "See you in the lab.")
        assertTrue(shown.toString(), "See you in the lab." in shown)
        val request = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/chat_threads/${thread.viewModel.threadData.value!!.id}/messages")
            .header("Authorization", "Bearer " + thread.viewModel.userRepository.getAccessToken()).build()
        var kept = ""
        for (i in 0 until 40) {
            kept = OkHttpClient().newCall(request).execute().body!!.string()
            if ("See you in the lab." in kept) break
            Thread.sleep(250)
        }
        assertTrue(kept, "See you in the lab." in kept)
    }
}

package app.start

import android.view.View
import android.widget.ImageButton
import app.chat.thread.ThreadState
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in student's messages jobs: a new thread, its attachments sheet, the report screen's back arrow, times, read receipts. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    /** The class's "Study group" thread (Sam Rivera, Lee Chen, Kim Park), which these tests and MessagesSeenTest's seen-by test read. */
    private val studyGroup = "64b0c0a1e4b0a1b2c3d4e504"

    /**
     * A new thread to Maria Lopez, of Mia Ortiz in Earth science, where her one stored thread (with Eli Novak, started on the server)
     * does not hold Maria: its first message creates it on the server, and the screen then shows it as that thread (its header, the
     * message), and a second message as it is sent; once Maria read it, its seen-by lists her, and the thread's members screen too.
     */
    @Test
    fun newThreadShowsItsFirstMessage() {
        post("https://lms-chat-api.services.platform.example/v1/chat_threads", """{"name":"7005","participantIds":["5011"]}""", tokenOf("student8@sanardo.example", "student8-pass"))
        val activity = openMessages("student8@sanardo.example", "student8-pass", "Earth science")
        val uncaught = uncaughtOnMain()
        val thread = activity.newThreadTo("Mar", "Maria Lopez")
        val shown = thread.send(activity, "Is the lab open on Monday?", "Is the lab open on Monday?")
        assertTrue(shown.toString(), "Is the lab open on Monday?" in shown)
        assertEquals(ThreadState.ExistingThread, thread.viewModel.threadDataNewThread.value)
        assertEquals("Maria Lopez", thread.binding.tvThreadName.text.toString())
        val second = thread.send(activity, "And on Tuesday?", "And on Tuesday?")
        assertTrue(second.toString(), "And on Tuesday?" in second)
        val sent = thread.serverMessages(thread.viewModel.threadId.value!!).last().get("id").asString
        post("https://lms-chat-api.services.platform.example/v1/messages/mark_as_read", """{"messageId":"$sent"}""", tokenOf("teacher@sanardo.example", "staff-pass"))
        val seen = activity.seenByList("And on Tuesday?", "Maria Lopez")
        assertTrue(seen.toString(), "Maria Lopez" in seen)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, "And on Tuesday?") { (shownFragment() as? MessagesThreadFragment)?.view }
        thread.binding.toolbar.performClick()
        val members = settle(activity, "Maria Lopez") { (shownFragment() as? MessagesThreadMembersFragment)?.view }
        assertTrue(members.toString(), "Maria Lopez" in members)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    /** The attach button of a new thread (a recipient picked) opens the attachments sheet. */
    @Test
    fun newThreadAttachButtonOpensTheSheet() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.newThreadTo("Mar", "Maria Lopez")
        thread.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        settle(activity, "")
        assertNotNull(thread.parentFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog"))
    }

    /** The report screen's back arrow returns to the thread the message is in. */
    @Test
    fun reportBackArrowReturnsToTheThread() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        activity.openThreadRow("64b0c0a1e4b0a1b2c3d4e501", "Lab reports are due on Friday.")
        val toolbar = activity.openReport("Lab reports are due on Friday.").binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val shown = settle(activity, "Lab reports are due on Friday.") { (shownFragment() as? MessagesThreadFragment)?.view }
        assertTrue(shown.toString(), "Lab reports are due on Friday." in shown)
        assertEquals(ThreadState.ExistingThread, (activity.shownFragment() as MessagesThreadFragment).viewModel.threadDataNewThread.value)
    }

    /** Times show as spans up to now, not as the server's ISO text: a thread row's last message, a thread's newest message; an empty thread's row shows no preview. */
    @Test
    fun timesShowAsSpansAndAnEmptyRowHasNoPreview() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val list = activity.shownFragment() as MessagesListFragment
        val emptyTexts = visibleTexts(list.rowOf("64b0c0a1e4b0a1b2c3d4e502"))
        assertTrue(emptyTexts.toString(), emptyTexts.none { "sent an attachment" in it })
        val iso = Regex("\\d{4}-\\d{2}-\\d{2}T")
        val listed = visibleTexts(list.rowOf(studyGroup))
        activity.openThreadRow(studyGroup, "I will bring them tomorrow.")
        val shown = visibleTexts(activity.window.decorView)
        assertTrue(listed.toString() + shown, (listed + shown).none { iso.containsMatchIn(it) })
        assertTrue(listed.toString() + shown, "Mar 5, 2025" in listed && "Mar 5, 2025" in shown)
    }

    /**
     * Opening the thread marks it read on the server (the student's unread count there drops to 0); when Lee Chen then
     * reads it, his read reaches the open thread, and the student's message shows as seen.
     */
    @Test
    fun readsAreMarkedAndAnotherMembersReadShowsAsSeen() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(studyGroup, "I will bring them tomorrow.")
        val threads = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/classes/7001/chat_threads")
            .header("Authorization", "Bearer " + thread.viewModel.userRepository.getAccessToken()).build()
        var listed = JsonObject()
        for (i in 0 until 40) {
            listed = JsonParser.parseString(OkHttpClient().newCall(threads).execute().body!!.string()).asJsonObject
                .getAsJsonArray("chatThreads").map { it.asJsonObject }.first { it.get("id").asString == studyGroup }
            if (listed.get("unreadMessagesCount").asInt == 0) break
            Thread.sleep(250)
        }
        assertEquals(listed.toString(), 0, listed.get("unreadMessagesCount").asInt)
        assertTrue(thread.readByLee(activity, "64b0c0a1e4b0a1b2c3d4f202", "I will bring them tomorrow."))
    }
}

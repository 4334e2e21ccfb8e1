package app.start

import android.Manifest
import android.os.Bundle
import android.view.View
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sanardo.R
import app.chat.adapters.MessagesAdapter
import app.chat.attachments.AudioAttachmentViewHolder
import androidx.core.view.isVisible
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The signed-in student's messages jobs: a message's seen-by list, a voice memo recorded, sent and played. */
@RunWith(RobolectricTestRunner::class)
class MessagesSeenTest {
    /** The memos go to a thread of their own (the server keeps them; other tests read the study group's newest message). */
    private val choir = "64b0c0a1e4b0a1b2c3d4e505"

    /**
     * Once Lee Chen read the thread, the seen-by screen of the student's own message lists him as having seen it (its seen card's toggle opens the list);
     * back on the thread, the message stays seen while its messages are paged in anew and after a send.
     */
    @Test
    fun seenByListsTheMemberWhoRead() {
        val (threadId, messageId) = studentThread("I will bring them tomorrow.")
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(threadId, "I will bring them tomorrow.")
        assertTrue(thread.readByLee(activity, messageId, "I will bring them tomorrow."))
        val seen = activity.seenByList("I will bring them tomorrow.", "Lee Chen")
        assertTrue(seen.toString(), "Lee Chen" in seen)
        // Back on the thread, its newest page is stored anew with the members' reads: the message never shows as not seen.
        // The thread's view is made anew with an adapter of its own, heard from as it is made (a busy machine may show its pages at once).
        val shown = mutableListOf<Boolean>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                val adapter = (f as? MessagesThreadFragment)?.messagesThreadAdapter ?: return
                adapter.addOnPagesUpdatedListener { adapter.snapshot().firstOrNull { it?.content == "I will bring them tomorrow." }?.let { shown += it.markAsRead } }
            }
        }, true)
        activity.onBackPressedDispatcher.onBackPressed()
        await { shown.lastOrNull() == true }
        settle(activity, "")
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it })
        // Just after a send (the class's thread list, stored anew, replaces the thread's row), it stays seen.
        thread.send(activity, "See you at noon.", "See you at noon.")
        assertFalse(shown.toString(), await { shown.any { !it } })
    }

    /**
     * Lee Chen and Kim Park read the thread before the student opens it: its messages, loaded anew, come with the
     * members' reads the server keeps, so her own message shows as seen and its seen-by list names both of them.
     */
    @Test
    fun earlierReadsShowOnceTheThreadLoads() {
        val (threadId, messageId) = studentThread("The slides are in the folder.")
        for (token in listOf(leeToken(), tokenOf("student3@sanardo.example", "student3-pass")))
            post("https://lms-chat-api.services.platform.example/v1/messages/mark_as_read", """{"messageId":"$messageId"}""", token)
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(threadId, "The slides are in the folder.")
        assertTrue(await { thread.messagesThreadAdapter.snapshot().first { it?.content == "The slides are in the folder." }!!.markAsRead })
        val seen = activity.seenByList("The slides are in the folder.", "Kim Park")
        assertTrue(seen.toString(), seen.containsAll(listOf("Lee Chen", "Kim Park")))
    }

    /**
     * The send icon with nothing to send opens the voice memo's recorder (its flag is on in the seed); the sheet's send
     * hands the recording (a file in its path: Robolectric has no microphone) to the thread's file handler, which uploads
     * it: it then waits in the sender box, and the send icon sends it as a file message: the server keeps the message with
     * the recording's file, and the thread shows it in an audio row.
     */
    @Test
    fun voiceMemoRecordingReachesTheSenderBox() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(choir, "Here is my part.")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        settle(activity, "")
        val recorder = thread.childFragmentManager.findFragmentByTag("RecordAudioMessageFragment") as RecordAudioMessageFragment
        // A name of its own each run (the server keeps an earlier run's memo).
        val name = "Recording_${System.currentTimeMillis()}.wav"
        val recording = File(activity.getExternalFilesDir("/"), name).apply { writeBytes(ByteArray(64)) }
        recorder.audioPath = recording.path
        recorder.binding.sendButton.performClick()
        val shown = settle(activity, name) { thread.binding.senderBox }
        assertTrue(shown.toString(), name in shown)
        thread.send(activity, "", "▶")
        // The server names a message's files by the attachment ids it was sent with.
        assertTrue(thread.serverMessages(choir).any { m -> m.getAsJsonArray("attachments")?.any { it.asJsonObject.get("fileName").asString == name } == true })
        val files = thread.attachmentsOf(activity, name)
        assertEquals(R.layout.message_audio_attachment_list_item, files!!.adapter!!.getItemViewType(0))
        // Bound again to a message of hers without files (as a recycled row is), the row shows no files.
        val row = thread.rowWithFile(name)
        val holder = thread.binding.messagesView.findViewHolderForAdapterPosition(row) as MessagesAdapter.MessageViewHolder
        holder.bind(thread.messagesThreadAdapter.snapshot()[row]!!) // bound again with its files, the spacing between them stays
        assertEquals(1, files.itemDecorationCount)
        holder.bind(thread.messagesThreadAdapter.snapshot()[row]!!.copy(messageAttachments = emptyList()))
        assertFalse(files.isVisible)
    }

    /**
     * Lee Chen sends the thread a voice memo (a file he uploaded, named by its attachment id); it reaches the open thread
     * on its socket in an audio row, whose play control plays it.
     */
    @Test
    fun aReceivedVoiceMemoPlays() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(choir, "Here is my part.")
        val name = "Recording_${System.currentTimeMillis()}.wav"
        val lee = leeToken()
        val file = JsonParser.parseString(post("https://rooms-api.services.platform.example/v1/chat_threads/attachments",
            """{"file_name":"$name","mime_type":"audio/wav"}""", lee)).asJsonObject.get("id").asString
        post("https://lms-chat-api.services.platform.example/v1/chat_threads/$choir/messages",
            """{"deliveryId":"$name","content":"","attachmentIds":["$file"]}""", lee)
        val files = thread.attachmentsOf(activity, name)!!
        assertEquals(R.layout.message_audio_attachment_list_item, files.adapter!!.getItemViewType(0))
        val row = files.findViewHolderForAdapterPosition(0) as AudioAttachmentViewHolder
        row.binding.playButton.performClick()
        settle(activity, "")
        assertTrue(row.playerAdapter.isPlaying())
        // Played to its end (3 s), its play control goes back to play, and the thread plays no memo.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals("▶", row.binding.playButton.text.toString())
        assertEquals(false, thread.viewModel.isPlaying.value)
        // Bound again (as a recycled row is), the received row keeps one spacing between its files.
        val message = thread.rowWithFile(name)
        (thread.binding.messagesView.findViewHolderForAdapterPosition(message) as MessagesAdapter.AssignmentViewHolder)
            .bind(thread.messagesThreadAdapter.snapshot()[message]!!)
        assertEquals(1, files.itemDecorationCount)
    }
}

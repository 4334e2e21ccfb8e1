package app.start

import android.view.View
import classroom.ClassSection
import com.branelor.app.main.activity.MainActivity.Companion.navigateToSectionGraph
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message the chat server refuses: Kim Park writes in the class's "Biology 1" thread, which she is not a member of. */
@RunWith(RobolectricTestRunner::class)
class FailedMessageTest {
    /** The refused message shows as not sent; a tap on its status opens its options, whose delete takes it off the thread. */
    @Test
    fun failedMessageIsDeletedFromItsOptions() {
        val activity = signIn("student3@sanardo.example", "student3-pass")
        settle(activity, "Biology 1")
        activity.navigateToSectionGraph(ClassSection.MESSAGES)
        settle(activity, "Group chat")
        val list = activity.shownFragment() as MessagesListFragment
        val row = list.adapter.currentList!!.indexOfFirst { it.id == "64b0c0a1e4b0a1b2c3d4e501" }
        list.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        settle(activity, "Lab reports are due on Friday.")
        val thread = activity.shownFragment() as MessagesThreadFragment
        thread.binding.messagesView.itemAnimator = null
        thread.binding.senderBox.messageEditText.setText("May I join this group?")
        activity.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // The list is scrolled to its first row, the newest message (see MessagesTest).
        val shown = settle(activity, "Not sent. Tap to send again.") { thread.binding.messagesView.apply { scrollToPosition(0) } }
        assertTrue(shown.toString(), "Not sent. Tap to send again." in shown && "May I join this group?" in shown)
        assertTrue(click(thread.binding.messagesView, "Not sent. Tap to send again."))
        settle(activity, "")
        val sheet = thread.childFragmentManager.findFragmentByTag("MessageFailedBottomSheetDialog")!!
        sheet.requireView().findViewById<View>(R.id.cv_delete).performClick()
        var left = shown
        for (i in 0 until 40) {
            left = settle(activity, "")
            if ("May I join this group?" !in left) break
        }
        assertTrue(left.toString(), "May I join this group?" !in left && "Lab reports are due on Friday." in left)
    }
}

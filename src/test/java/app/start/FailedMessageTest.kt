package app.start

import android.view.View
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
        val activity = openMessages("student3@sanardo.example", "student3-pass")
        val thread = activity.openThreadRow("64b0c0a1e4b0a1b2c3d4e501", "Lab reports are due on Friday.")
        val shown = thread.send(activity, "May I join this group?", "Not sent. Tap to send again.")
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

package app.start

import com.branelor.chat.ui.MessagesThreadDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in student's messages jobs of issue 33 items 4 and 6: a message's seen-by list, a voice memo. */
@RunWith(RobolectricTestRunner::class)
class MessagesSeenTest {
    /** The class's "Study group" thread (Sam Rivera, Lee Chen, Kim Park). */
    private val studyGroup = "64b0c0a1e4b0a1b2c3d4e504"

    /** Once Lee Chen read the thread, the seen-by screen of the student's own message lists him as having seen it (its seen card's toggle opens the list). */
    @Test
    fun seenByListsTheMemberWhoRead() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow(studyGroup, "I will bring them tomorrow.")
        assertTrue(thread.readByLee(activity, "64b0c0a1e4b0a1b2c3d4f202", "I will bring them tomorrow."))
        activity.openMessageDetails("I will bring them tomorrow.", "I will bring them tomorrow.")
        val details = activity.shownFragment() as MessagesThreadDetailsFragment
        details.binding.attachmentsToggle.performClick()
        val seen = settle(activity, "Lee Chen") { details.binding.rvDetailsAttachments }
        assertTrue(seen.toString(), "Lee Chen" in seen)
    }
}

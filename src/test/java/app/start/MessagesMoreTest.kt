package app.start

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.sanardo.R
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** The signed-in student's "Field trip" thread (with Maria Lopez and Kim Park): its members, a report and its removal; a new thread's recipients. */
@RunWith(RobolectricTestRunner::class)
class MessagesMoreTest {
    private val fieldTrip = "64b0c0a1e4b0a1b2c3d4e503"

    /** The class's messages section, as the section menu opens it, once its threads show. */
    private fun openMessages(): MainActivity = openMessages("student@sanardo.example", "student-pass")

    /** The "Field trip" thread, opened by a click on its row, once [text] shows in it. */
    private fun openFieldTrip(text: String): MainActivity = openMessages().also { it.openThreadRow(fieldTrip, text) }

    /** The "Field trip" message [id] as the chat server keeps it once its isFlagged is [flagged] (the last one read after 10 s). */
    private fun keptMessage(activity: MainActivity, id: String, flagged: Boolean): JsonObject {
        val request = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/chat_threads/$fieldTrip/messages")
            .header("Authorization", "Bearer " + (activity.shownFragment() as MessagesThreadFragment).viewModel.userRepository.getAccessToken())
            .build()
        var kept = JsonObject()
        for (i in 0 until 40) {
            kept = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string())
                .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }.first { it.get("id").asString == id }
            if (kept.get("isFlagged")?.asBoolean == flagged) break
            Thread.sleep(250)
        }
        return kept
    }

    /** The thread's header opens its members screen, which lists the thread's other members (as the list's page brought them), not the signed-in student. */
    @Test
    fun membersScreenListsTheThreadMembers() {
        val activity = openFieldTrip("Bring a packed lunch.")
        (activity.shownFragment() as MessagesThreadFragment).binding.toolbar.performClick()
        val shown = settle(activity, "Kim Park") { (shownFragment() as? MessagesThreadMembersFragment)?.view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Maria Lopez", "Kim Park")) && "Sam Rivera" !in shown)
    }

    /** A message's options report it: the report screen sends the reason and details, the server keeps the flag, the thread shows again. */
    @Test
    fun reportSendsTheMessageFlag() {
        val activity = openFieldTrip("Bring a packed lunch.")
        val report = activity.openReport("Bring a packed lunch.")
        report.requireView().findViewById<View>(R.id.rb_other).performClick()
        report.binding.reportEditText.setText("Not about the trip.")
        settle(activity, "")
        report.binding.submitButton.performClick()
        settle(activity, "The bus leaves at eight.")
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        val kept = keptMessage(activity, "64b0c0a1e4b0a1b2c3d4f101", true)
        assertTrue(kept.toString(), kept.get("isFlagged")?.asBoolean == true)
        assertEquals(kept.toString(), "REASON_TYPE_OTHER", kept.getAsJsonObject("flagDetails").get("reason").asString)
    }

    /** A message the student reported offers "Remove flag": its sheet takes the flag off on the server and the thread says so. */
    @Test
    fun removeFlagTakesTheReportBack() {
        val activity = openFieldTrip("The bus leaves at eight.")
        assertTrue(click(activity.messageOptions("The bus leaves at eight."), "Remove flag"))
        settle(activity, "")
        val thread = activity.shownFragment() as MessagesThreadFragment
        val sheet = thread.childFragmentManager.findFragmentByTag("RemoveMessageFlagBottomSheetDialog")!!
        sheet.requireView().findViewById<View>(R.id.btn_remove_flag).performClick()
        // The snackbar comes in on the main looper's clock, which only the test advances.
        var shown = emptyList<String>()
        for (i in 0 until 80) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shown = visibleTexts(activity.window.decorView)
            if ("Your report was removed." in shown) break
        }
        assertTrue(shown.toString(), "Your report was removed." in shown)
        val kept = keptMessage(activity, "64b0c0a1e4b0a1b2c3d4f102", false)
        assertTrue(kept.toString(), kept.get("isFlagged")?.asBoolean == false)
    }

    /** A new thread's recipient field searches while it has focus; a picked recipient shows as a chip. */
    @Test
    fun pickedRecipientShowsAsChip() {
        val thread = openMessages().newThreadTo("Mar", "Maria Lopez")
        val chips = (0 until thread.binding.chipGroupRecipients.childCount).map { (thread.binding.chipGroupRecipients.getChildAt(it) as Chip).text.toString() }
        assertEquals(listOf("Maria Lopez"), chips)
    }
}

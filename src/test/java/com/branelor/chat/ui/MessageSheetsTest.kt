/*
 * Shows MessageOptionsBottomSheetDialog and MessageFailedBottomSheetDialog in a fresh activity for
 * each case and clicks their rows. pick sets up the options sheet for one message and collects
 * which of five known rows are visible, in list order. It then clicks the chosen row and returns
 * what the sheet's callback reported. For the failed-message sheet, the tests check that each card
 * calls its own callback and removes the sheet.
 */
package com.branelor.chat.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chat.thread.MessageOption
import app.forms.model.FlagReason
import app.forms.model.FlagResolutionType
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A message's options sheet shows the rows that apply to it, and each row reports its option; a failed message's sheet resends or deletes it. */
@RunWith(RobolectricTestRunner::class)
class MessageSheetsTest {
    /**
     * The candidate rows in the order pick reports them; the row argument indexes the visible
     * subset of this list.
     */
    private val rows = listOf(R.id.tv_details, R.id.btn_translate_message, R.id.btn_report_message,
        R.id.btn_report_message_disabled, R.id.btn_remove_flag)

    /** The rows shown, and the option the first of them reports. */
    private fun pick(message: MessageUI, own: Boolean = false, translated: Boolean = false, row: Int = 0): Pair<List<Int>, MessageOption?> {
        // A new activity for each call, so every sheet starts alone in its fragment manager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: MessageOption? = null
        val dialog = MessageOptionsBottomSheetDialog().apply {
            // Flagging is enabled in every case, and the current user is 5001, whom the flag cases
            // compare with the reporter.
            isTranslated = translated; isFlagMessagesEnabled = true; userId = "5001"; this.message = message; isOwnMessage = own
            onOptionSelected = { picked = it }
        }
        dialog.show(activity.supportFragmentManager, "options")
        ShadowLooper.idleMainLooper()
        // Only the visible rows, kept in the order of rows; a row index past their count throws.
        val shown = rows.filter { dialog.requireView().findViewById<View>(it).visibility == View.VISIBLE }
        dialog.requireView().findViewById<View>(shown[row]).performClick()
        return shown to picked
    }

    @Test
    fun eachMessageGetsItsRowsAndEachRowItsOption() {
        // An own message shows only the details row.
        assertEquals(listOf(R.id.tv_details) to MessageOption.DETAILS, pick(MessageUI(), own = true))
        // Another user's unflagged message shows translate and report, and the first row reports
        // TRANSLATE.
        assertEquals(listOf(R.id.btn_translate_message, R.id.btn_report_message) to MessageOption.TRANSLATE, pick(MessageUI()))
        // Once the message is translated, that same first row reports SHOW_ORIGINAL.
        assertEquals(MessageOption.SHOW_ORIGINAL, pick(MessageUI(), translated = true).second)
        // row = 1 clicks the report row.
        assertEquals(MessageOption.FLAG, pick(MessageUI(), row = 1).second)
        // An open flag reported by 5001, the current user.
        val mine = FlagDetailsUI(FlagReason.MESSAGE_FLAG_STATUS_OPEN, "f1", ReporterUI(userId = "5001"))
        // The user's own open flag replaces report with remove flag.
        assertEquals(listOf(R.id.btn_translate_message, R.id.btn_remove_flag) to MessageOption.REMOVE_FLAG,
            pick(MessageUI(isFlagged = true, flagDetails = mine), row = 1))
        // The same flag reported by 5002 makes the second row report ALREADY_REPORTED.
        val others = mine.copy(reporter = ReporterUI(userId = "5002"))
        assertEquals(MessageOption.ALREADY_REPORTED, pick(MessageUI(isFlagged = true, flagDetails = others), row = 1).second)
        // A resolved flag whose resolution keeps the message visible reports ALREADY_RESOLVED.
        val resolved = others.copy(status = FlagReason.MESSAGE_FLAG_STATUS_RESOLVED, resolutionType = FlagResolutionType.RESOLUTION_TYPE_VISIBLE)
        assertEquals(MessageOption.ALREADY_RESOLVED, pick(MessageUI(isFlagged = true, flagDetails = resolved), row = 1).second)
    }

    @Test
    fun aFailedMessageIsResentOrDeleted() {
        val picked = mutableListOf<String>()
        // Each card gets its own activity and sheet, because clicking dismisses the sheet.
        for (card in listOf(R.id.cv_resend, R.id.cv_delete)) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val dialog = MessageFailedBottomSheetDialog().apply {
                onResendMessageSelected = { picked.add("resend") }; onDeleteMessageSelected = { picked.add("delete") }
            }
            dialog.show(activity.supportFragmentManager, "failed")
            ShadowLooper.idleMainLooper()
            dialog.requireView().findViewById<View>(card).performClick()
            ShadowLooper.idleMainLooper()
            // After the click, the sheet is gone from the fragment manager.
            assertEquals(null, activity.supportFragmentManager.findFragmentByTag("failed"))
        }
        // Each card fired only its own callback, once and in order.
        assertEquals(listOf("resend", "delete"), picked)
    }
}

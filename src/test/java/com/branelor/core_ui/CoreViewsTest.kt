/*
 * Exercises HaveQuestionView, InstructionDialog and PlaceHolderView under the app theme on
 * Robolectric. The question card is walked through its states in order: collapsed, expanded by a
 * title click with send disabled, and send enabled once there is text. Sending then hands the text
 * to the listener, clears the field and collapses the card. Night mode is a global setting, so an
 * After hook puts it back to light after every test.
 */
package com.branelor.core_ui

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.branelor.core_ui.customviews.PlaceHolderView
import com.branelor.sanardo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The shared views: the question card, the instruction dialog and the dark-mode placeholder. */
@RunWith(RobolectricTestRunner::class)
class CoreViewsTest {

    /**
     * Themed so that views built from it find the app's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)

    /** Lets the bindings' frame callbacks run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * setDefaultNightMode applies to the whole process; resetting it keeps the dark-mode test from
     * affecting the others.
     */
    @After
    fun lightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @Test
    fun questionCardSendsTheTextAndCollapses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // also(activity::setContentView) attaches the card to the activity and still yields the
        // card.
        val card = HaveQuestionView(activity).also(activity::setContentView)
        val sent = mutableListOf<String>()
        card.setOnSendMessageClickListener { sent += it }
        val field = card.findViewById<EditText>(R.id.et_question_text)
        val send = card.findViewById<Button>(R.id.btn_send)
        // Before any interaction, the field is hidden.
        settle()
        assertEquals(View.GONE, field.visibility)

        card.findViewById<TextView>(R.id.tv_title).performClick()
        settle()
        assertEquals(View.VISIBLE, field.visibility)
        // Expanded with an empty field, the send button stays disabled.
        assertFalse(send.isEnabled)

        field.setText("When is it due?")
        settle()
        assertTrue(send.isEnabled)
        send.performClick()
        settle()
        assertEquals(listOf("When is it due?"), sent)
        // Sending clears the field and hides it again.
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, field.visibility)
    }

    @Test
    fun instructionDialogShowsOnlyWhatItIsGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var primary = 0
        // Only a body and a primary listener are given, with no message text and no secondary
        // action.
        val dialog = InstructionDialog().apply {
            htmlBody = "<b>Allow</b> notifications"
            onPrimaryClickListener = { primary++ }
        }
        dialog.show(activity.supportFragmentManager, "instructions")
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<TextView>(R.id.tv_message).visibility)
        assertEquals(View.GONE, root.findViewById<Button>(R.id.btn_secondary).visibility)
        // The HTML body is rendered as plain text without its tags.
        assertEquals("Allow notifications", root.findViewById<TextView>(R.id.tv_body).text.toString())
        root.findViewById<Button>(R.id.btn_primary).apply {
            // With no label given, the primary button shows "Got it".
            assertEquals("Got it", text.toString())
            performClick()
        }
        assertEquals(1, primary)
    }

    @Test
    fun darkModePlaceholderShowsOnlyInDarkMode() {
        // This attribute ties the view's visibility to night mode, which a new view reads as it is
        // built, so each check constructs a new view.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sensitiveVisibilityToDarkMode, "true").build()
        assertEquals(View.GONE, PlaceHolderView(context, attrs).visibility)
        // With dark mode on, the next view built is visible; the After hook switches the mode
        // back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        assertEquals(View.VISIBLE, PlaceHolderView(context, attrs).visibility)
    }
}

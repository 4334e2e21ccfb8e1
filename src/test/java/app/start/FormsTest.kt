package app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms2.CheckboxQuestionViewHolder
import app.forms2.ChoiceQuestionViewHolder2
import app.forms2.TextAnswerViewHolder2
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.ESignatureDisclosureAgreementFragment
import com.branelor.media.forms_v2.details.ESignatureEmailValidationFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.sanardo.R
import feed.FeedItemType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The default school's forms, filled and sent as a signed-out user does; the replacement server
 * keeps what was sent. A phone-sized window, so the form screen's header leaves room for its questions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FormsTest {
    private fun open(type: FeedItemType, text: String): MainActivity {
        val activity = start()
        activity.openSection(type)
        settle(activity, text)
        return activity
    }

    private fun kept(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()

    /** The bus stop form opened from the forms v2 list by a tap on its row. */
    private fun openBusForm(): MainActivity {
        val activity = open(FeedItemType.FORMSV2, "Bus stop change request")
        (activity.shownFragment() as FormsV2ListFragment).binding.rvFormsList.getChildAt(0).performClick()
        settle(activity, "Which route?")
        return activity
    }

    /** The shown form's row at [position], scrolled into view as a user drags the list to it. */
    private fun row(activity: MainActivity, position: Int): RecyclerView.ViewHolder {
        val rows = (activity.shownFragment() as FormV2DetailsFragment).binding.recyclerView
        rows.scrollToPosition(position)
        settle(activity, "")
        return rows.findViewHolderForAdapterPosition(position)!!
    }

    /** Opens the shown form's dropdown at [position] and picks its second choice, [choice], once it shows; returns the texts then shown. */
    private fun pickSecond(activity: MainActivity, position: Int, choice: String): List<String> {
        (row(activity, position) as ChoiceQuestionViewHolder2).binding.dropdownMenu.performClick()
        val shown = settle(activity, choice)
        (row(activity, position) as ChoiceQuestionViewHolder2).binding.radioGroup.getChildAt(1).performClick()
        return shown
    }

    /** Picks the route from the dropdown's list and types the student's name, as the rows take them; then submit. */
    private fun answerAndSubmit(activity: MainActivity) {
        pickSecond(activity, 0, "South loop")
        (row(activity, 1) as TextAnswerViewHolder2).binding.answerInput.setText("Robin Diaz")
        submit(activity)
    }

    private fun submit(activity: MainActivity) {
        (activity.shownFragment() as FormV2DetailsFragment).binding.actionButton.performClick()
        // A sent form goes back to the list.
        settle(activity, "Field trip permission")
        assertEquals(R.id.formsV2Fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun formV2IsFilledAndSent() {
        val activity = openBusForm()
        val rows = (activity.shownFragment() as FormV2DetailsFragment).binding.recyclerView
        val shown = (0 until rows.adapter!!.itemCount).flatMap { visibleTexts(row(activity, it).itemView) }
        assertTrue(shown.toString(), listOf("Student name", "How urgent?", "Parent signature").all { it in shown })
        // Submit with the required questions unanswered marks them.
        (activity.shownFragment() as FormV2DetailsFragment).binding.actionButton.performClick()
        row(activity, 0)
        val marked = settle(activity, "This field is required")
        assertTrue(marked.toString(), marked.any { "This field is required" in it })
        answerAndSubmit(activity)
        val sent = kept("https://forms.app.example/api/v1/forms/bus-change-4101/responses")
        assertTrue(sent, sent.contains("""{"question":"1001","value":2002},{"question":"1002","text":"Robin Diaz"}"""))
    }

    @Test
    fun aScrolledFormsThirdDropdownShowsAndTakesItsOwnChoices() {
        val activity = open(FeedItemType.FORMSV2, "Seating plan")
        assertTrue(click(activity.window.decorView, "Seating plan"))
        settle(activity, "Morning seat")
        // Dragged down until its third dropdown shows whole: rows that left the screen are reused for the ones that come.
        val rows = (activity.shownFragment() as FormV2DetailsFragment).binding.recyclerView
        repeat(100) { if (rows.findViewHolderForAdapterPosition(8).let { it == null || it.itemView.bottom > rows.height }) rows.scrollBy(0, 50) }
        val shown = pickSecond(activity, 8, "Seat 3-B")
        assertTrue(shown.toString(), "Seat 3-A" in shown && "Seat 1-A" !in shown)
        submit(activity)
        val sent = kept("https://forms.app.example/api/v1/forms/seating-4101/responses")
        assertTrue(sent, sent.contains("""{"question":"1209","value":2206}"""))
    }

    /** The signature row's approve button of the shown form. */
    private fun approve(activity: MainActivity) {
        (row(activity, 3) as CheckboxQuestionViewHolder).binding.addSignatureButton.performClick()
        settle(activity, "")
    }

    /** The e-mail check: the address typed, the code the server mailed typed back. */
    private fun verifyEmail(activity: MainActivity, email: String) {
        val check = (activity.shownFragment() as ESignatureEmailValidationFragment).binding
        check.answerInput.setText(email)
        ShadowLooper.idleMainLooper()
        check.submitButton.performClick()
        settle(activity, "Enter the code we sent you")
        var mail = ""
        for (i in 0 until 40) {
            mail = kept("https://forms.app.example/mailbox/$email")
            if ("\"code\"" in mail) break
            Thread.sleep(250)
        }
        val code = Regex("\"code\":\"(\\d{6})\"").find(mail)!!.groupValues[1]
        val fields = (0 until check.otpView.childCount).map { check.otpView.getChildAt(it) }.filterIsInstance<EditText>()
        fields.forEachIndexed { i, field -> field.setText(code.substring(i, i + 1)) }
        check.submitButton.performClick()
        settle(activity, "Which route?")
    }

    @Test
    fun signatureIsApprovedOnTheDisclosureAndSent() {
        val activity = openBusForm()
        // Before the first signature, the signer's e-mail is checked.
        approve(activity)
        assertEquals(R.id.ESignatureEmailValidationFragment, activity.navController.currentDestination?.id)
        verifyEmail(activity, "pat.diaz@example.org")
        assertEquals(R.id.formV2DetailsFragment, activity.navController.currentDestination?.id)
        approve(activity)
        assertEquals(R.id.ESignatureDisclosureAgreementFragment, activity.navController.currentDestination?.id)
        (activity.shownFragment() as ESignatureDisclosureAgreementFragment).binding.submitButton.performClick()
        settle(activity, "Which route?")
        // Back on the form, the approved signature's field shows in place of its button.
        val signature = (row(activity, 3) as CheckboxQuestionViewHolder).binding
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(signature.signatureInputLayout.visibility, signature.addSignatureButton.visibility))
        signature.signatureInput.setText("Pat Diaz")
        answerAndSubmit(activity)
        val sent = kept("https://forms.app.example/api/v1/forms/bus-change-4101/responses")
        // The signature: when the disclosure was accepted.
        assertTrue(sent, Regex(""""question":"1004","text":"Pat Diaz","signature":"[^"]+"""").containsMatchIn(sent))
        assertTrue(sent, sent.contains(""""email":"pat.diaz@example.org""""))
    }

    @Test
    fun formV1IsFilledAndSent() {
        val activity = start()
        // The view id counter as a later opening finds it: the radio buttons' generated ids run from the
        // dropdown group's child-count id (8) past the yes/no group's (11).
        (View::class.java.getDeclaredField("sNextGeneratedId").apply { isAccessible = true }.get(null) as AtomicInteger).set(8)
        activity.openSection(FeedItemType.FORMS)
        settle(activity, "Student name")
        val forms = activity.shownFragment() as FormsFragment
        val layout = forms.binding.clFormsFragmentContainer
        val views = (0 until layout.childCount).map { layout.getChildAt(it) }
        fun text(t: String) = views.first { it is TextView && it.text.toString() == t }
        fun after(t: String) = views[views.indexOf(text(t)) + 1]
        (after("Student name *") as TextView).text = "Robin Diaz"
        (views[views.indexOf(text("Grade *")) + 3] as ViewGroup).getChildAt(0).performClick()
        ((after("Free lunch *") as ViewGroup).getChildAt(0)).performClick()
        text("Days").performClick()
        val days = after("Days *").let { views[views.indexOf(it) + 2] } as ViewGroup
        days.getChildAt(1).performClick()
        forms.bSubmit.performClick()
        settle(activity, "Sending")
        // The status button's sending dots run once the window draws them (Robolectric draws no frames
        // itself, and a software canvas runs them on the clock); at their end the result shows.
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        var shown = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shown = visibleTexts(activity.window.decorView)
            if ("Submitted" in shown) break
        }
        assertTrue(shown.toString(), "Submitted" in shown)
        val sent = kept("https://platform.example/forms/4101/submissions")
        assertTrue(sent, sent.contains(""""properties":{"student_name":"Robin Diaz","grade":"K","free_lunch":"Yes","days":"Friday"}"""))
    }
}

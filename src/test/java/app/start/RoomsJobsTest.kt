package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import app.assessment.models.SubmissionStatus
import app.core.SuccessResource
import app.ui.formatCalendar
import app.ui.formatDateWithTime
import com.branelor.app.submit_assignment.PreviewGoogleClassroomFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import app.submissions.ui.SubmissionHistoryUI
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Calendar
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Rooms jobs run from the start: a quiz turned in, the Classroom preview, a grade, the submit
 * screen's question, the submission history, the activity log, a note's reply. The seed's fifth
 * student (Biology 1), whose work no other test reads: what these tests turn in stays on the
 * server for the run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RoomsJobsTest {
    private fun View.editText(): EditText =
        this as? EditText ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).editText() }.getOrNull() }

    /**
     * The quiz's questions show their title, points and place; answered, saved as a draft and resumed, its dropdown's
     * pick shows checked, also when the list opens again, and a changed pick moves the check; Submit asks to confirm,
     * turns the quiz in and opens the result, which back leaves; the classwork then shows when it was turned in.
     */
    @Test
    fun studentTurnsInAQuiz() {
        signIn("student7@sanardo.example", "student7-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("as-1")
        settle(activity, "Cells quiz") { shownFragment().view }
        activity.tapClassworkRow("Cells quiz", "Start")
        val shown = settle(activity, "Nucleus") { shownFragment().view }
        assertTrue(shown.toString(), shown.containsAll(listOf("What is the unit of life?", "Which organelle holds DNA?", "5 points", "1 of 3", "3 of 3")))
        val first = activity.shownFragment() as SubmitAssessmentFragment
        first.binding.questionList.getChildAt(0).editText().setText("The cell")
        first.requireView().button("Nucleus").performClick()
        ShadowLooper.idleMainLooper()
        activity.saveDraft(first)
        activity.tapClassworkRow("Cells quiz", "Resume")
        settle(activity, "The cell") { shownFragment().view }
        // The dropdown question (five choices): the choice picked in its list shows checked.
        val screen = activity.shownFragment() as SubmitAssessmentFragment
        screen.binding.questionList.getChildAt(2).findViewById<View>(R.id.spinner).performClick()
        ShadowLooper.idleMainLooper()
        val choices = shadowOf(activity.application).latestPopupWindow.contentView
        choices.button("Mitochondrion").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue((choices.button("Mitochondrion") as CompoundButton).isChecked)
        // Opened again, the list shows the pick checked; a changed pick moves the check.
        shadowOf(activity.application).latestPopupWindow.dismiss()
        screen.binding.questionList.getChildAt(2).findViewById<View>(R.id.spinner).performClick()
        ShadowLooper.idleMainLooper()
        val again = shadowOf(activity.application).latestPopupWindow.contentView
        val checks = { listOf("Vacuole", "Mitochondrion", "Lysosome").map { (again.button(it) as CompoundButton).isChecked } }
        assertEquals(listOf(false, true, false), checks())
        again.button("Lysosome").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, false, true), checks())
        screen.requireView().button("Submit").performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<SubmitAssessmentDialog>().single()
        val sent = Instant.now().toEpochMilli()
        dialog.requireView().findViewById<View>(R.id.b_submit_assessment_dialog_submit).performClick()
        // Once the server keeps the answers as turned in, the result opens with what the screen held.
        val result = settle(activity, "10 Points") { shownFragment().view }
        assertEquals(R.id.gradedAssessmentFragment, activity.navController.currentDestination?.id)
        assertTrue(result.toString(), result.any { "10 Points | 3 questions" in it })
        val kept = runBlocking { screen.assessmentViewModel.repository.submissionFlow("as-1").last() } as SuccessResource
        assertEquals(SubmissionStatus.SUBMISSION_STATUS_TURNED_IN, kept.data!!.submission.status)
        assertEquals(listOf("The cell"), kept.data!!.answers.filter { it.answerText.isNotEmpty() }.map { it.answerText })
        assertEquals(listOf("c-1", "c-8"), kept.data!!.answers.flatMap { it.choiceIds })
        // Back leaves the result (also after the draft's screen left) for the submit screen, which opens neither the result nor the submit dialog again.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, "")
        assertEquals(R.id.submitAssessmentFragment, activity.navController.currentDestination?.id)
        assertTrue(screen.childFragmentManager.fragments.none { it is SubmitAssessmentDialog })
        // The classwork's turned-in row reads the minute the quiz was turned in (the wall clock's: Robolectric's runs apart).
        val minutes = (sent / 60000..Instant.now().toEpochMilli() / 60000).map { Calendar.getInstance().apply { timeInMillis = it * 60000 } }
        val turnedIn = openClasswork("as-1").showTurnedInClasswork("Microscope lab report", "Cells quiz")
        assertTrue(turnedIn.toString(), minutes.any { activity.getString(R.string.submitted_date, it.formatCalendar(), it.formatDateWithTime()) in turnedIn })
    }

    /** A Google Classroom assignment's row (the fifth student's Earth science) opens its preview, whose button opens the assignment in Google Classroom. */
    @Test
    fun classworkRowOpensTheGoogleClassroomPreview() {
        signIn("student7@sanardo.example", "student7-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("asg-3", "7005")
        settle(activity, "Rock cycle diagram") { shownFragment().view }
        activity.tapClassworkRow("Rock cycle diagram", "Preview")
        val shown = settle(activity, "Draw the rock cycle in Google Classroom.") { shownFragment().view }
        assertEquals(R.id.previewGoogleClassroomFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("Rock cycle diagram", "Draw the rock cycle in Google Classroom.")))
        (activity.shownFragment() as PreviewGoogleClassroomFragment).binding.actionButton.performClick()
        assertEquals("https://classroom.google.com/c/gc-301/a/asg-3/details", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The first student's graded "Read chapter 1", opened from the turned-in classwork: the view screen shows the grade and the teacher's feedback. */
    @Test
    fun gradedAssignmentShowsItsGrade() {
        signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("asg-1")
        activity.showTurnedInClasswork("Microscope lab report", "Read chapter 1")
        activity.tapClassworkRow("Read chapter 1", "View submission")
        val shown = settle(activity, "9/10") { shownFragment().view }
        assertEquals(R.id.viewAssignmentFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(listOf("9/10", "No response", "A clear summary.")))
    }

    /**
     * On the submit screen, Submit without the file the assignment needs says so; "Have a question?" sends the question
     * to the class's teacher (in Earth science, whose threads no other test lists).
     */
    @Test
    fun submitScreenAsksTheTeacherAQuestion() {
        signIn("student7@sanardo.example", "student7-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("asg-4", "7005")
        settle(activity, "Weather diary") { shownFragment().view }
        activity.tapClassworkRow("Weather diary", "Submit")
        settle(activity, "Upload your weather diary.") { shownFragment().view }
        val screen = activity.shownFragment() as SubmitAssignmentFragment
        screen.binding.submitButton.performClick()
        val message = "This assignment needs a file. Add an attachment before you submit."
        val shown = settle(activity, message)
        assertTrue(shown.toString(), message in shown)
        // The question card: its send posts the question to a thread with the teacher, in the class.
        val card = screen.binding.haveQuestionView
        card.toggleExpanded()
        card.binding.etQuestionText.setText("May I hand in a photo of my drawing?")
        card.binding.btnSend.performClick()
        var sent = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
            val threadId = screen.viewModel.mutableThreadId.value.ifEmpty { null } ?: continue
            val request = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/chat_threads/$threadId/messages")
                .header("Authorization", "Bearer " + screen.viewModel.authRepository.getAccessToken()).build()
            sent = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string())
                .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject.get("content").asString }
            if (sent.isNotEmpty()) break
        }
        assertEquals(listOf("May I hand in a photo of my drawing?"), sent)
        assertTrue(screen.viewModel.turnedInSubmission.value != true)
    }

    /** A turn-in's row in the submission history shows its date as a date, not the server's ISO text (the fifth student's "Read chapter 1", which needs no file). */
    @Test
    fun submissionHistoryShowsTheTurnInDate() {
        signIn("student7@sanardo.example", "student7-pass").also { settle(it, "Biology 1") }
        val activity = openClasswork("asg-1")
        settle(activity, "Read chapter 1") { shownFragment().view }
        activity.tapClassworkRow("Read chapter 1", "Submit")
        settle(activity, "Summarise the chapter.") { shownFragment().view }
        val shown = activity.turnInAndOpenHistory(activity.shownFragment() as SubmitAssignmentFragment, "Chapter 1 is about cells.")
        val turnIn = (activity.shownFragment() as SubmissionHistoryFragment).adapter.currentList.single() as SubmissionHistoryUI
        assertTrue(shown.toString(), shown.any { turnIn.createdAt in it } && shown.none { iso.containsMatchIn(it) })
        assertTrue(turnIn.createdAt, turnIn.createdAt.isNotEmpty() && !iso.containsMatchIn(turnIn.createdAt))
    }

    /** The behavior screen's activity log shows each entry's date as a date, not the server's ISO text. */
    @Test
    fun activityLogShowsDates() {
        val activity = openFromSectionMenu("Behavior")
        val shown = activity.showBehaviorTab("Activity log", "Helping others")
        assertTrue(shown.toString(), shown.containsAll(listOf("Helping others", "Late to class")) && shown.any { "2024" in it } && shown.none { iso.containsMatchIn(it) })
    }

    /**
     * A guardian (the seed's third, whose ward is in Earth science alone) replies to the teacher's note: Send waits for a
     * text; the reply goes to the note's teacher and its thread opens, with no exception left uncaught.
     */
    @Test
    fun guardianRepliesToTheTeachersNote() {
        val activity = openFromSectionMenu("Behavior", "guardian4@sanardo.example", "guardian4-pass", "Earth science")
        activity.showBehaviorTab("Notes", "Mia measured the rainfall every day.")
        val notes = activity.shownFragment().requireView()
        notes.findViewById<View>(R.id.tvStudentNoteDate).performClick()
        settle(activity, "")
        val send = notes.findViewById<View>(R.id.btnSendMessage)
        assertFalse(send.isEnabled)
        notes.findViewById<EditText>(R.id.etMessageText).setText("Thank you, she loved it.")
        assertTrue(send.isEnabled)
        val uncaught = uncaughtOnMain()
        send.performClick()
        val shown = settle(activity, "Thank you, she loved it.") { (shownFragment() as? MessagesThreadFragment)?.view }
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Thank you, she loved it." in shown)
        // The server's thread in the class: the guardian and the note's teacher.
        val request = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/classes/7005/chat_threads")
            .header("Authorization", "Bearer " + (activity.shownFragment() as MessagesThreadFragment).viewModel.userRepository.getAccessToken()).build()
        val threads = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject.getAsJsonArray("chatThreads")
        assertEquals(listOf(listOf("5003", "5012")), threads.map { t -> t.asJsonObject.getAsJsonArray("participantIds").map { it.asString } })
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    private val iso = Regex("""\d{4}-\d{2}-\d{2}T""")
}

/*
 * Drives AssessmentRepository end to end against a signed-in remote API, and checks
 * DocumentOptionsMapper on its own. The first test must run its steps in order. The questions are
 * loaded first so their ids and choice ids can be reused, then a draft is sent with true and read
 * back both as a status and as answer rows. The same answers are then sent with false to turn the
 * assessment in, and a third send must fail with 409. The other two tests build the DTOs or domain
 * questions by hand, so they need no network and show the mapper's rules alone.
 */
package assessment

import app.auth.signedInRoomsApi
import app.assessment.models.Question
import app.assessment.models.QuestionChoice
import app.assessment.models.QuestionType
import app.assessment.models.SubmissionStatus
import app.assessment.models.SubmitAnswer
import app.assessment.models.SubmitQuestion
import app.core.ErrorResource
import app.core.SuccessResource
import assessment.api.AssessmentApi
import com.branelor.rooms.assessments.provider.remote.models.QuestionListDTO
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import questions.ChoiceQuestion
import questions.QuestionHeader
import org.robolectric.RobolectricTestRunner

/** An assessment answered as a draft, then turned in, on the replacement server; the question mapping rules. */
@RunWith(RobolectricTestRunner::class)
class AssessmentRepositoryTest {

    /**
     * Each call builds its own API client for the given login and its own mapper, so every test
     * starts from a fresh repository.
     */
    private fun repositoryFor(login: String): AssessmentRepository {
        val api = signedInRoomsApi(login, AssessmentApi::class.java)
        return AssessmentRepository(api, DocumentOptionsMapper())
    }

    @Test
    fun anAssessmentIsAnsweredAsADraftThenTurnedInAndKept() = runBlocking {
        val repository = repositoryFor("student2@sanardo.example")
        // last() takes the flow's final emission, past any loading value, and the cast fails the
        // test if that value is an error; the three expected types fix the indices used below.
        val questions = (repository.questionsFlow("as-1").last() as SuccessResource).data!!
        assertEquals(listOf(QuestionType.QUESTION_TYPE_SHORT_ANSWER, QuestionType.QUESTION_TYPE_SINGLE_CHOICE, QuestionType.QUESTION_TYPE_SINGLE_CHOICE), questions.map { it.type })

        // Only the first two questions are answered; the third one is not part of the submission.
        val answers = listOf(
            SubmitQuestion(questions[0].id, questions[0].type, answerText = "The cell"),
            SubmitQuestion(questions[1].id, questions[1].type, choices = listOf(SubmitAnswer(questions[1].choices[0].id))),
        )
        // toList() collects the whole flow, so the draft has been sent before its status is read.
        repository.submitAnswers("as-1", true, answers).toList()
        assertEquals(SubmissionStatus.SUBMISSION_STATUS_STARTED, (repository.submissionFlow("as-1").last() as SuccessResource).data!!.submission.status)
        // The draft comes back as the answer screen's rows: the text typed, the choice selected.
        val (text, choice) = repository.getQuestions("as-1").first()
        // Destructuring takes rows 0 and 1, and the casts check their kinds: the short answer
        // becomes a QuestionHeader and the single choice a ChoiceQuestion.
        assertEquals("The cell", (text as QuestionHeader).answer)
        // Exactly one choice row is checked, with the id of the first choice of question two, the
        // one picked above.
        assertEquals(listOf("c-1"), (choice as ChoiceQuestion).choices.filter { it.checked }.map { it.choiceId })

        // Same answers, sent with false this time: the status read back must move from STARTED to
        // TURNED_IN.
        repository.submitAnswers("as-1", false, answers).toList()
        val kept = (repository.submissionFlow("as-1").last() as SuccessResource).data!!
        assertEquals(SubmissionStatus.SUBMISSION_STATUS_TURNED_IN, kept.submission.status)
        // Answers line up by question: the choice question's text comes back as an empty string
        // and the text question's choice list as empty, giving [text, ""] and [[], [c-1]].
        assertEquals(listOf("The cell", ""), kept.answers.map { it.answerText })
        assertEquals(listOf(emptyList(), listOf("c-1")), kept.answers.map { it.choiceIds })
        // A turned-in assessment takes no more answers.
        assertEquals(409, (repository.submitAnswers("as-1", true, answers).last() as ErrorResource<*>).errorCode)
    }

    @Test
    fun questionMappingRules() {
        // Three raw questions: a has a type the mapper does not handle, b has two choices of which
        // only x sets correctAnswer, and c has no choices key at all.
        val json = """{"questions":[{"id":"a","questionType":"QUESTION_TYPE_RANKING"},
            {"id":"b","questionType":"QUESTION_TYPE_MULTIPLE_CHOICE","choices":[{"id":"x","correctAnswer":true},{"id":"y"}]},
            {"id":"c","questionType":"QUESTION_TYPE_LONG_ANSWER"}]}"""
        // Gson leaves fields that are absent from the JSON as null, and toQuestions has to turn
        // those nulls into defaults.
        val questions = DocumentOptionsMapper().toQuestions(Gson().fromJson(json, QuestionListDTO::class.java))
        // An unknown type is left out; a missing choice list is empty, a missing correctAnswer false.
        assertEquals(listOf("b", "c"), questions.map { it.id })
        // Once a is dropped, index 0 is b: x maps to true, and y, with no flag, maps to false.
        assertEquals(listOf(true, false), questions[0].choices.map { it.isCorrectAnswer })
        // Index 1 is c, whose absent choice list maps to an empty list.
        assertEquals(emptyList<Any>(), questions[1].choices)
    }

    @Test
    fun answerRowsStartEmptyAndSendTheTextOrTheSelectedChoices() {
        val mapper = DocumentOptionsMapper()
        val choices = listOf(QuestionChoice("c1", "Nucleus", "q2", true), QuestionChoice("c2", "Ribosome", "q2", false))
        // The Question arguments are positional; toQuestionItem turns the long answer into a
        // QuestionHeader and the single choice into a ChoiceQuestion.
        val (text, choice) = listOf(
            Question("q1", QuestionType.QUESTION_TYPE_LONG_ANSWER, "Why?", "Hint", "1", "5", true, emptyList()),
            Question("q2", QuestionType.QUESTION_TYPE_SINGLE_CHOICE, "Which?", "", "2", "5", true, choices),
        ).map { mapper.toQuestionItem(it) }
        // The header takes its values in a different order from Question. For q1 that is hint
        // "Hint", then an empty answer, then text "Why?", then "5" before "1", the two last values
        // swapped.
        assertEquals(QuestionHeader("q1", QuestionType.QUESTION_TYPE_LONG_ANSWER, "Hint", "", "Why?", "5", "1"), text)
        assertEquals(listOf(false, false), (choice as ChoiceQuestion).choices.map { it.checked })

        // This plays the user's part: text is typed into the header, and of the two choices only
        // c2 is checked.
        val answered = listOf(
            (text as QuestionHeader).copy(answer = "Cells divide"),
            choice.copy(choices = choice.choices.map { it.copy(checked = it.choiceId == "c2") }),
        )
        // transformToSubmit gives the text question its answer and no choices, and gives the
        // choice question an empty text plus one SubmitAnswer per checked choice, here only c2.
        assertEquals(
            listOf(
                SubmitQuestion("q1", QuestionType.QUESTION_TYPE_LONG_ANSWER, "Cells divide", emptyList()),
                SubmitQuestion("q2", QuestionType.QUESTION_TYPE_SINGLE_CHOICE, "", listOf(SubmitAnswer("c2"))),
            ),
            mapper.transformToSubmit(answered),
        )
    }
}

package graded

import app.auth.signedInRoomsApi
import app.core.LoadingResource
import assessment.AssessmentRepository
import assessment.api.AssessmentApi
import assessment2.ChoiceQuestionResultUI
import assessment2.ResultType
import assessment2.TextQuestionResultUI
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The graded screen's rows from a graded assessment on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AssessmentUiMapperTest {

    @Test
    fun gradedQuestionsShowTheirResultByThePointsGiven() = runBlocking {
        val repository = AssessmentRepository(signedInRoomsApi("student@sanardo.example", AssessmentApi::class.java), DocumentOptionsMapper())
        val (text, choice) = AssessmentUiMapper().map(repository.getGradedAssessment("as-2").flow.last())
        // 3 of 5 points, given by the teacher; 5 of 5 for the choices, all of them correct, graded automatically.
        assertEquals(listOf(ResultType.PARTIALLY_CORRECT, "The cell splits into two.", "Maria", false),
            (text as TextQuestionResultUI).let { listOf(it.resultType, it.answerText, it.reviewer.name.substringBefore(" "), it.autoGraded) })
        assertEquals(ResultType.CORRECT to true, (choice as ChoiceQuestionResultUI).let { it.resultType to it.autoGraded })
        assertEquals(listOf("Prophase", "Anaphase"), choice.correctChoices.map { it.text })
        // No points (or none given yet) is incorrect; nothing loaded yet, no rows.
        assertEquals(ResultType.INCORRECT, ResultType.of(0, 5))
        assertEquals(emptyList<Any>(), AssessmentUiMapper().map(LoadingResource(null)))
    }
}

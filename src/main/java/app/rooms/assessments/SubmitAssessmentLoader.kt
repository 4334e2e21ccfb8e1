/*
 * Loads an assessment's questions and its saved submission and builds the list the view model
 * shows. Saved answers are merged into each mapped question item.
 */
package app.rooms.assessments

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import app.core.Event
import flows.filterSuccess
import flows.handleErrors
import flows.mapData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.assessment.models.SubmissionStatus
import questions.ChoiceQuestion
import questions.QuestionHeader

/**
 * Combines the assessment questions with the saved submission (previous attempt) and maps them to
 * the correct question items and maps their respective answers.
 */
internal suspend fun SubmitAssessmentViewModel.loadSubmitAssessment(assessmentId: String) {
    try {
        // first() waits for the first successful emission from each flow, and mapData unwraps it.
        val questions = repository.questionsFlow(assessmentId)
            .handleErrors { }
            .filterSuccess()
            .mapData()
            .first()
        val container = repository.submissionFlow(assessmentId)
            .handleErrors { }
            .filterSuccess()
            .mapData()
            .first()

        // Each item takes the first answer with its questionId. A header gets its text answer, or
        // "" if there is none. A choice is checked only if the answer's selectedChoices contains
        // its choiceId. For example, selectedChoices [b] checks b only.
        val items = questions.map { questionMapper.toQuestionItem(it) }.map { item ->
            val answer = container.answers.firstOrNull { it.questionId == item.questionId }
            when (item) {
                is QuestionHeader -> item.copy(answer = answer?.textAnswer ?: "")
                is ChoiceQuestion -> item.copy(
                    choices = item.choices.map { choice ->
                        choice.copy(checked = answer?.selectedChoices?.contains(choice.choiceId) == true)
                    }
                )
            }
        }
        loadedQuestions.value = items
        // Both state holders get the same merged list.
        questionsState.value = items

        if (container.submission.status == SubmissionStatus.SUBMISSION_STATUS_STARTED &&
            questions.isNotEmpty()
        ) {
            // Position of the first question that still has no answer
            val index = questionsState.value.indexOfFirst { !SubmitAssessmentViewModel.hasAnswer(it) }
            // Index 0 means the first question is unanswered, and -1 means all questions are
            // answered. Neither scrolls. With answers for questions 0 and 1 only, the index is 2.
            if (index > 0) {
                scrollPosition.postValue(Event(index))
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation goes on instead of showing a load error.
        throw e
    } catch (e: Exception) {
        // Any other failure, in either flow or in mapping, shows the load-error message.
        errorMessageEvent.value = Event(couldNotLoadQuestionsMessage)
    }
}

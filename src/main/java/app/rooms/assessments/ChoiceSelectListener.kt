package app.rooms.assessments

import android.view.View
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import questions.ChoiceItem
import questions.ChoiceQuestion as QuestionChoice

class ChoiceSelectListener(
    private val viewModel: SubmitAssessmentViewModel,
    private val choice: ChoiceItem,
    private val deselectOthers: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val questionId = choice.questionId
        val choiceId = choice.choiceId
        val questions = viewModel.questions
        // Computed once before mapping so every copy uses the same new value: the tapped choice's
        // current state in the live questions (the row's item is its state at bind time), flipped.
        val selected = !(questions.value.filterIsInstance<QuestionChoice>().firstOrNull { it.questionId == questionId }
            ?.choices?.firstOrNull { it.choiceId == choiceId } ?: choice).checked
        // With deselectOthers any other selected choice of the same question is cleared, so at
        // most one stays selected.
        questions.tryEmit(questions.value.map { question ->
            if (question.questionId == questionId && question is QuestionChoice) {
                question.copy(choices = question.choices.map { item ->
                    if (item.choiceId == choiceId) {
                        item.copy(checked = selected)
                    } else if (item.checked && deselectOthers) {
                        item.copy(checked = false)
                    } else {
                        item
                    }
                })
            } else {
                question
            }
        })
    }
}

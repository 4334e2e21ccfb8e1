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
        // Computed once before mapping so every copy uses the same new value.
        val selected = !choice.checked
        val choiceId = choice.choiceId
        val questions = viewModel.questions
        // The tapped choice flips from its state at bind time, and with deselectOthers any other
        // selected choice of the same question is cleared, so at most one stays selected.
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

package app.rooms.assessments

import android.text.Editable
import android.text.TextWatcher
import answers.AnswerTextSaver
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import com.google.android.material.textfield.TextInputLayout
import questions.QuestionHeader

class AnswerTextWatcher(
    private val viewModel: SubmitAssessmentViewModel,
    private val question: QuestionHeader,
    private val layout: TextInputLayout
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val questionId = question.questionId
        // A null editable becomes the text "null" here.
        val newAnswer = editable.toString()
        val questions = viewModel.questions
        questions.tryEmit(questions.value.map { item ->
            if (item.questionId == questionId && item is QuestionHeader && item.answer != newAnswer) {
                item.copy(answer = newAnswer)
            } else {
                item
            }
        })
        /* Left out (first commit, not compiled; see README): a per-edit call whose target the tree lacks.
        // Runs on every edit, even when the list value above kept the same answer.
        AnswerTextSaver.onAnswerChanged(layout.context, editable, question)
        */
    }
}

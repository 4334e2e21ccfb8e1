package answers

import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.TextView
import app.rooms.assessments.AnswerTextWatcher
import app.rooms.assessments.ChoiceSelectListener
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import com.google.android.material.textfield.TextInputLayout
import questions.ChoiceItem
import questions.QuestionHeader

/** The answer rows' binding adapters: they hand the rows' edits to the view model's live questions. */
object AnswerTextSaver {

    /** A tap on the choice's box selects or clears it; [deselectOthers] (single choice) clears the question's other choices. */
    @JvmStatic
    fun bindChoice(view: CompoundButton, choice: ChoiceItem?, viewModel: SubmitAssessmentViewModel?, deselectOthers: Boolean) {
        if (choice != null && viewModel != null) view.setOnClickListener(ChoiceSelectListener(viewModel, choice, deselectOthers))
    }

    /** [bindChoice] under the name the single-choice row calls. */
    @JvmStatic
    fun save(view: CompoundButton, choice: ChoiceItem?, viewModel: SubmitAssessmentViewModel?, deselectOthers: Boolean) =
        bindChoice(view, choice, viewModel, deselectOthers)

    /** The question's description as the label above the answer field. */
    @JvmStatic
    fun bindLabel(label: TextView, question: QuestionHeader?, layout: TextInputLayout) {
        label.text = question?.description
    }

    /** Each edit of the answer field goes into the question's answer; the field keeps one watcher (in its tag), of the question it shows. */
    @JvmStatic
    fun bindAnswer(viewModel: SubmitAssessmentViewModel?, question: QuestionHeader?, layout: TextInputLayout) {
        val field = layout.editText ?: return
        field.removeTextChangedListener(field.tag as? TextWatcher)
        if (viewModel != null && question != null) field.addTextChangedListener(AnswerTextWatcher(viewModel, question, layout).also { field.tag = it })
    }
}

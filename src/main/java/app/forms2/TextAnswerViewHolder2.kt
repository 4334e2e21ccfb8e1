/*
 * Shows a free-text question in an input box whose text changes go to a FormTextWatcher built with
 * this holder and the adapter. The listeners are set once in init and serve every question the row
 * later shows. bindQuestion swaps in the question state and marks the row when the view model
 * lists the question as required.
 */
package app.forms2

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import app.attachments.ui.FormTextWatcher
import app.databinding4.AnswerFormBindingBase
import android.view.View
import androidx.core.content.ContextCompat
import app.questionnaire.TextQuestion
import com.branelor.sanardo.R

class TextAnswerViewHolder2 (
    adapter: QuestionAdapter,
    @JvmField
    val binding: AnswerFormBindingBase
) : QuestionCounterViewHolder(adapter, binding){

    init {
        // Tint the counter and the answer box with the error color
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.counterView.setTextColor(Color.parseColor(adapter.errorColor))
            binding.answerInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
        }

        binding.answerInput.addTextChangedListener(
            FormTextWatcher(
                3,
                this,
                adapter
            )
        )
        binding.answerInput.setOnTouchListener(ScrollLockTouchListener(3))
        // Lets the box scroll its own text.
        binding.answerInput.movementMethod = ScrollingMovementMethod()
        binding.answerInput.setOnEditorActionListener(
            EditorActionListener(
                this,
                2
            )
        )
    }

    /** Shows the question (the binding keeps the typed text in it) and its required error. */
    fun bindQuestion(question: TextQuestion) {
        updateCounter()
        binding.state = question
        // Marks every binding expression dirty so all of them are recomputed for the new state.
        binding.invalidateAll()

        // Cleared first so an error from an earlier question does not carry into this one.
        binding.answerInputLayout.error = null
        adapter.viewModel.requiredQuestions.value?.let { requiredQuestions ->
            if (requiredQuestions.contains(RequiredQuestion(question, bindingAdapterPosition))) {
                if (binding.answerInput.text.isNullOrEmpty()) {
                    if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                        binding.answerInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
                    }
                    binding.answerInputLayout.error = binding.root.context.getString(R.string.field_required_label)
                }
                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.question_error_border)
            } else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}

/*
 * Shows a single-select question as a dropdown field plus a radio group of its options, and the
 * group is visible only while the question is marked answered. bind fills the row and builds the
 * buttons. Clicks on the field or its end icon reach toggleSelection through ClickHandler, which
 * flips answered and asks the adapter to redraw this position; the next bind then shows or hides
 * the group. Questions the view model flags as required get a divider and an error border.
 */
package app.forms2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.chat.thread.ClickActionHandler
import app.databinding4.AbstractRadioButtonBinding
import app.databinding4.MenuQuestionBinding
import app.databinding4.MenuQuestionBindingBase
import app.questionnaire.SingleSelectQuestion
import com.branelor.sanardo.R
import androidx.core.content.ContextCompat

class ChoiceQuestionViewHolder2(
    adapter: QuestionAdapter,
    val binding: MenuQuestionBindingBase
) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Runs once per holder, so the tint stays for every question this row later shows.
     */
    init {
        // Tint the questions counter with the error color
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    fun bind(question: SingleSelectQuestion) {
        updateCounter()
        (binding as MenuQuestionBinding).apply {
            // A row reused for another question drops the buttons of the one it showed.
            if (viewModel !== question) radioGroup.removeAllViews()
            setViewModel(question)

            // Dropdown Menu
            dropdownMenu.setOnClickListener(ClickHandler(this@ChoiceQuestionViewHolder2, question, 0))
            dropdownLayout.setEndIconOnClickListener(ClickHandler(this@ChoiceQuestionViewHolder2, question, 1))
            // Shows the title of the first selected option, or clears the text when none is
            // selected.
            dropdownMenu.setText(question.options.firstOrNull { it.isSelected }?.title)

            // Buttons are built only when the group is empty, so rebinding the same question keeps
            // its existing buttons.
            if (radioGroup.childCount == 0) {
                question.options.forEach { option ->
                    val radioBtnBinding = AbstractRadioButtonBinding.inflate(
                        LayoutInflater.from(radioGroup.context),
                        radioGroup,
                        false
                    )
                    radioBtnBinding.apply {
                        root.id = View.generateViewId()
                        radioButton.text = option.title
                        radioButton.setOnClickListener(ClickActionHandler(6, question, option, this@ChoiceQuestionViewHolder2))
                    }
                    radioGroup.addView(radioBtnBinding.root)
                }
            }

            radioGroup.visibility = if (question.answered) View.VISIBLE else View.GONE

            val requiredList = adapter.viewModel.requiredHasBeenClicked.value
            if (requiredList != null) {
                // RequiredQuestion is a data class, so this matches an entry with an equal
                // question and the same position. A null list leaves the divider and border as the
                // earlier bind set them.
                if (requiredList.contains(RequiredQuestion(question, adapterPosition()))) {
                    divider.visibility = View.VISIBLE
                    rootLayout.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.question_error_border
                    )
                } else {
                    divider.visibility = View.GONE
                    rootLayout.background = null
                }
            }
        }
    }

    fun toggleSelection(question: SingleSelectQuestion) {
        question.answered = !question.answered
        // The new answered flag is passed as the payload for this position; the rebind that
        // follows shows or hides the radio group.
        adapter.notifyItemChanged(adapterPosition(), question.answered)
    }
}

package app.forms2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding4.AbstractOptionsBinding
import app.questionnaire.RadioQuestion
import com.branelor.sanardo.R

/**
 * A single-choice question shown as a list of option rows (form_question_multiple_select_item).
 * A tapped row flips its option (IndexedCallback kind 1, which also clears a shown error); the
 * required error shows while the question is in the view model's list of required questions.
 */
class ChoiceQuestionViewHolder(
    adapter: QuestionAdapter,
    val binding: AbstractOptionsBinding
) : QuestionCounterViewHolder(adapter, binding) {

    init {
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
        }
    }

    fun bindChoiceQuestion(question: RadioQuestion) {
        updateCounter()
        binding.setDropdownState(question)
        val optionsAdapter = QuestionOptionsAdapter(3, question, adapter.errorColor, adapter.viewModel, IndexedCallback(1, this)::onItemClicked)
        optionsAdapter.submitList(question.options)
        binding.optionsList.adapter = optionsAdapter

        adapter.viewModel.requiredQuestions.value?.let { requiredQuestions ->
            if (requiredQuestions.contains(RequiredQuestion(question, bindingAdapterPosition))) {
                binding.labelView.visibility = View.VISIBLE
                binding.container.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.question_error_border)
            } else {
                binding.labelView.visibility = View.GONE
                binding.container.background = null
            }
        }
    }
}

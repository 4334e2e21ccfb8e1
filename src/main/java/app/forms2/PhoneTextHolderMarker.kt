package app.forms2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.attachments.ui.FormTextWatcher
import app.databinding4.AbstractPhoneInputBinding
import app.questionnaire.PhoneNumberQuestion
import com.branelor.sanardo.R

/**
 * A phone number question (form_question_phone_item): the binding writes the typed number into
 * the question and caps it at the question's limit (FormTextWatcher's type 2 names this holder
 * TextAnswerViewHolder); the required error shows while the question
 * is in the view model's list of required questions and the field is empty.
 */
class PhoneTextHolderMarker(
    adapter: QuestionAdapter,
    val binding: AbstractPhoneInputBinding
) : QuestionCounterViewHolder(adapter, binding) {

    init {
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
        }
        // Each keystroke clears a shown error and checks the characters limit.
        binding.phoneInput.addTextChangedListener(FormTextWatcher(2, this, adapter))
    }

    fun bindTextQuestion(question: PhoneNumberQuestion) {
        updateCounter()
        binding.setPhoneNumber(question)

        adapter.viewModel.requiredQuestions.value?.let { requiredQuestions ->
            if (requiredQuestions.contains(RequiredQuestion(question, bindingAdapterPosition))) {
                if (binding.phoneInput.text.isNullOrEmpty()) {
                    if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                        binding.phoneInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
                    }
                    binding.phoneInputLayout.error = binding.root.context.getString(R.string.field_required_label)
                }
                binding.divider.visibility = View.VISIBLE
                binding.container.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.question_error_border)
            } else {
                binding.divider.visibility = View.GONE
                binding.container.background = null
            }
        }
    }
}

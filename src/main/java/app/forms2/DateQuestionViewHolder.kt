/*
 * Binds one date question to its row and wires a Material date picker whose chosen date is written
 * as the same formatted string to both the question model and the edit text. Tapping the field
 * opens the picker through the activity's fragment manager, reached by unwrapping the Hilt
 * fragment context wrapper. After wiring, the row's error look is set from the view model's
 * required-questions list: flagged rows get a border and a separator, plus the required message
 * while the field is empty, and unflagged rows have all of that cleared.
 */
package app.forms2

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding4.AbstractDateInputBinding
import app.questionnaire.DateTimeQuestion
import com.branelor.sanardo.R
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import androidx.core.content.ContextCompat

internal class DateQuestionViewHolder(
    adapter: QuestionAdapter,
    val binding: AbstractDateInputBinding
) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Colors the counter once when the holder is created, not on every bind, and only when the
     * check on adapter.errorColor passes.
     */
    init {
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
        }
    }

    fun bindQuestion(item: DateTimeQuestion) {
        updateCounter()
        binding.apply {
            setItem(item)
        }

        // A fresh picker is built on each bind, and the click listener below is replaced each
        // time, so a recycled row always opens a picker tied to its current item.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(binding.root.context.getString(R.string.date_picker_title)).build()

        // The item is read back from the binding when the date is picked, and the inline error is
        // cleared because a date now exists.
        picker.addOnPositiveButtonClickListener { dateMillis ->

            (binding.item as DateTimeQuestion).date = dateMillis.convertMillisToFormattedDate()
            binding.dateInputLayout.error = null
            binding.dateEditText.setText(dateMillis.convertMillisToFormattedDate())

        }


        // The cast only holds if the view was inflated with a Hilt fragment context wrapper whose
        // base context is a FragmentActivity; any other context throws ClassCastException.
        binding.dateEditText.setOnClickListener {
            picker.show(
                ((binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity).supportFragmentManager,
                null
            )
        }

        // If requiredQuestions holds no value, nothing here runs and the row keeps whatever error
        // styling it already had.
        adapter.viewModel.requiredQuestions.value?.let { questionsWithError ->

            if (questionsWithError.contains(RequiredQuestion(item, bindingAdapterPosition))) {
                // The required message only appears while the field is empty, but a flagged row
                // gets the border and separator either way.
                if (binding.dateEditText.text.isNullOrEmpty()) {
                    if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                        binding.questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
                        binding.dateInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
                    }
                    binding.dateInputLayout.error = binding.root.context.getString(R.string.field_required_label)
                }
                binding.separator.visibility = View.VISIBLE
                binding.root.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.question_error_border)

            } else {
                // Each error mark is reset here because views are recycled and may carry styling
                // from an earlier flagged item.
                binding.separator.visibility = View.GONE
                binding.root.background = null
                binding.dateInputLayout.error = null
            }
        }

    }
}

/*
 * Binds a DateTimeQuestion to its time-response layout and keeps the adapter's counter current.
 * Each bind builds one MaterialTimePicker and shares it between two TimePickerClickListener2
 * objects. Mode 0 listens to the picker's positive button, and mode 1 on the answer field opens
 * that same picker. The adapter view model's required-question list decides whether the error
 * border, the divider and the required message show.
 */
package app.forms2

import android.graphics.Color
import android.view.View
import app.databinding4.TimeResponseBindingBase as TimeResponseBinding
import app.questionnaire.DateTimeQuestion
import com.branelor.sanardo.R
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.core.content.ContextCompat

class DateTimeQuestionViewHolder(
    adapter: QuestionAdapter,
    val binding: TimeResponseBinding
) : QuestionCounterViewHolder(adapter, binding) {

    init {
        // At creation the title takes adapter.errorColor, but only when d_2.F accepts that value.
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.apply { titleView.setTextColor(Color.parseColor(adapter.errorColor)) }
        }
    }

    fun bindQuestion(question: DateTimeQuestion) {
        updateCounter()
        binding.apply {
            // The mode 0 listener later casts binding.state back to DateTimeQuestion, so the state
            // set here has to be this question.
            setState(question)

            // A new picker is built on every bind, so a recycled holder never shows a picker or
            // time from a previous question.
            val mTimePickerClickListener = TimePickerClickListener2(
                MaterialTimePicker.Builder()
                    .setTitleText(root.context.getString(R.string.time_picker_title)).build(),
                this@DateTimeQuestionViewHolder,
                0
            )

            mTimePickerClickListener.timePicker
                .addOnPositiveButtonClickListener(mTimePickerClickListener)

            binding.answerInput.setOnClickListener(
                TimePickerClickListener2(
                    mTimePickerClickListener.timePicker,
                    this@DateTimeQuestionViewHolder, 1
                )
            )

            (adapter.viewModel.requiredQuestions.value as List<*>?)?.let { set ->
                if (set.contains(RequiredQuestion(question, bindingAdapterPosition))) {
                    // The error text and colours apply only while the answer is empty, but the
                    // border and divider below show for any listed required question.
                    if (answerInput.text.isNullOrEmpty()) {
                        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                            titleView.setTextColor(Color.parseColor(adapter.errorColor))
                            answerInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
                        }
                        answerInputLayout.error =
                            root.context.getString(R.string.field_required_label)
                    }
                    dividerView.visibility = View.VISIBLE
                    rootLayout.background =
                        ContextCompat.getDrawable(root.context, R.drawable.question_error_border)
                } else {
                    // This resets what a recycled holder may carry over; if requiredQuestions is
                    // null, nothing here is reset.
                    dividerView.visibility = View.GONE
                    rootLayout.background = null
                    answerInputLayout.error = null
                }
            }
        }
    }
}

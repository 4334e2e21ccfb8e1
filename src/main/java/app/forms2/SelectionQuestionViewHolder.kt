/*
 * Shows a multi-select question as a radio group with one button per option, checking the button
 * whose tag equals the question's highest selected value. Each bind sets the view model and
 * applies the required-error look when the view model lists this question at this position. It
 * then rebuilds the buttons from the options, tinting them with the error color when the question
 * is flagged. Clicks go to ClickActionHandler with this holder, the question and the option.
 */
package app.forms2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import app.chat.thread.ClickActionHandler
import app.databinding4.AbstractRadioButtonBinding2
import app.databinding4.RadioQuestionBinding
import app.databinding4.RadioQuestionBindingBase
import app.questionnaire.MultiSelectQuestion
import com.branelor.sanardo.R
import com.google.android.material.radiobutton.MaterialRadioButton

class SelectionQuestionViewHolder (
    adapter : QuestionAdapter,
    val binding: RadioQuestionBindingBase
) : QuestionCounterViewHolder(adapter, binding){

    /**
     * Runs once when the holder is created, so every question shown in this row gets the tinted
     * counter.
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

      fun bind(question: MultiSelectQuestion) {
          updateCounter()
        (binding as RadioQuestionBinding).apply {
            setViewModel(question)

            // When this value is null, the error label and border keep whatever the earlier bind
            // set.
            val requiredList = adapter.viewModel.requiredHasBeenClicked.value
            if (requiredList != null) {
                if (requiredList.contains(RequiredQuestion(question, adapterPosition()))) {
                    if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                        questionsCounter.setTextColor(Color.parseColor(adapter.errorColor))
                        // ColorStateList takes the first row that matches: a checked or activated
                        // button gets the error color, and a button that is not activated gets
                        // primaryBlack.
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated)
                        )
                        val colors = intArrayOf(
                            Color.parseColor(adapter.errorColor),
                            Color.parseColor(adapter.errorColor),
                            binding.root.context.getColor(R.color.primaryBlack)
                        )

                        radioGroup.forEach {
                            if (it is MaterialRadioButton) {
                                it.compoundDrawableTintList = ColorStateList(states, colors)
                                it.backgroundTintList = ColorStateList(states, colors)
                                val background = it.background
                                val drawable = ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.forms_v2_outline_background_color
                                )
                                background.setTint(Color.parseColor(adapter.errorColor))
                                it.setTextColor(ColorStateList(states, colors))
                            }
                        }

                    }

                    // The label and border show for a flagged question whether or not the color
                    // check passes; only the tints depend on it.
                    errorLabel.visibility = View.VISIBLE
                    rootLayout.background =
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.question_error_border
                        )
                } else {
                    errorLabel.visibility = View.GONE
                    rootLayout.background = null
                }
            }

            // Buttons are rebuilt on each bind so a reused row shows this question's options.
            radioGroup.removeAllViews()
            // One button per option, in the order of the options list.
            if (radioGroup.childCount == 0) {
                question.options.forEach { option ->
                    val radioBtnBinding = AbstractRadioButtonBinding2.inflate(
                        LayoutInflater.from(radioGroup.context),
                        radioGroup,
                        false
                    )
                    radioBtnBinding.apply {
                        root.id = View.generateViewId()
                        // New buttons get the same tints as above, but only while the question is
                        // flagged at this position and the color check passes.
                        if (requiredList?.contains(RequiredQuestion(question, adapterPosition())) == true &&
                            com.bumptech.glide.d_2.F(adapter.errorColor)) {
                            val states = arrayOf(
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_activated),
                                intArrayOf(-android.R.attr.state_activated)
                            )
                            val colors = intArrayOf(
                                Color.parseColor(adapter.errorColor),
                                Color.parseColor(adapter.errorColor),
                                binding.root.context.getColor(R.color.primaryBlack)
                            )
                            radioButton.compoundDrawableTintList = ColorStateList(states, colors)
                            radioButton.backgroundTintList = ColorStateList(states, colors)
                            val background = radioButton.background
                            val drawable = ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.forms_v2_outline_background_color
                            )
                            background.setTint(Color.parseColor(adapter.errorColor))
                            radioButton.setTextColor(ColorStateList(states, colors))

                        }
                        radioButton.text = option.title
                        // The tag holds the option id so the selected value can find its button
                        // below.
                        radioButton.tag = option.id
                        radioButton.setOnClickListener(ClickActionHandler(7, this@SelectionQuestionViewHolder, question, option))
                    }
                    radioGroup.addView(radioBtnBinding.root)
                }
            }

            // findViewWithTag compares with equals, so the selected value must equal one button's
            // option id. With no match the lookup returns null and reading its id throws.
            val selectedValue = question.getHighestSelectedValue()
            if (selectedValue != null) {
                radioGroup.check(
                    radioGroup.findViewWithTag<RadioButton>(selectedValue).id
                )
            } else {
                // With no selected value, any check left from an earlier question in this reused
                // row is cleared.
                radioGroup.clearCheck()
            }
        }
    }

}

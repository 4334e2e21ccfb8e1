/*
 * Shows a scale question as a Material slider that runs from the first element choice to the max,
 * with a floating label over the thumb showing the chosen number. bind resets the slider for the
 * new question: it removes the listeners stored for the last one and adds new ones built with this
 * holder and the question. updateValueLabel is public; it writes a value into the question and
 * moves the label over the thumb.
 */
package app.forms2

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.databinding4.AbstractSliderBinding
import app.databinding4.SliderQuestionBinding
import app.questionnaire.ScaleQuestion
import com.branelor.sanardo.R
import kotlin.math.roundToInt

class SliderQuestionViewHolder (
    adapter: QuestionAdapter,
    private val binding: AbstractSliderBinding
) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Kept so the next bind can remove them; without that, each rebind would add another set, each
     * holding an older question.
     */
    private var layoutListener: QuestionLayoutListener? = null
    private var changeListener: SliderChangeListener? = null
    private var touchListener: SliderTouchListener? = null

    /**
     * Runs once per holder: the active track and inactive ticks take the error color, and the
     * active ticks and inactive track take the hint color.
     */
    init {
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.leftLabelView.setTextColor(Color.parseColor(adapter.errorColor))
            binding.slider.apply {
                trackActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
                tickActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.hint))
                trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.hint))
                tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
            }
        }
    }

    fun bind(question: ScaleQuestion) {
        updateCounter()
        // The last question's listeners go before the value is set, so setting it writes nothing
        // into that question.
        layoutListener?.let { binding.slider.removeOnLayoutChangeListener(it) }
        changeListener?.let { binding.slider.removeOnChangeListener(it) }
        touchListener?.let { binding.slider.removeOnSliderTouchListener(it) }

        if (!question.answered) {
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.captionGray)
            binding.leftLabelView.visibility = View.INVISIBLE
            // An unanswered question starts at half the max, rounded: max 5 gives 2.5, which
            // rounds to 3, and max 10 gives 5.
            binding.slider.value = (question.max.toFloat() / 2).roundToInt().toFloat()
        } else {
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.colorPrimary)
            binding.leftLabelView.visibility = View.VISIBLE
            binding.slider.value = question.selectedValue.toFloat()
        }

        binding.titleView.text = question.leftLabel
        binding.descriptionView.text = question.rightLabel

        (binding as SliderQuestionBinding).question = question

        binding.maxView.text = question.max.toString()
        binding.leftLabelView.visibility = if (question.answered) View.VISIBLE else View.INVISIBLE

        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            val drawable = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_slider_arrow
            )
            drawable?.apply {
                setTint(Color.parseColor(adapter.errorColor))
            }
            binding.leftLabelView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                drawable
            )
        }

        binding.slider.apply {
            // The start comes from the first element choice, so elementChoices must hold at least
            // one entry; with a step of 1 the slider stops only on whole numbers.
            valueFrom = question.elementChoices[0].toFloat()
            valueTo = question.max.toFloat()
            stepSize = 1.0f
        }

        // The new listeners are added only after the value and range are set, so setting up the
        // slider runs none of them.
        layoutListener = QuestionLayoutListener(this, question)
        changeListener = SliderChangeListener(this, question)
        touchListener = SliderTouchListener(adapter, this, question)

        binding.slider.addOnLayoutChangeListener(
            layoutListener!!
        )

        binding.slider.addOnChangeListener(changeListener!!)

        binding.slider.addOnSliderTouchListener(
            touchListener!!
        )

        val requiredList = adapter.viewModel.requiredHasBeenClicked.value
        if (requiredList != null) {
            // The match needs an equal question at the same position; a null list leaves the
            // divider and background from the earlier bind.
            if (requiredList.contains(RequiredQuestion(question, adapterPosition()))) {
                if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
                    binding.leftLabelView.setTextColor(Color.parseColor(adapter.errorColor))
                    binding.slider.apply {
                        trackActiveTintList =
                            ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
                        tickActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.hint))
                        trackInactiveTintList =
                            ColorStateList.valueOf(Color.parseColor(adapter.hint))
                        tickInactiveTintList =
                            ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
                    }
                }
                binding.divider.visibility = View.VISIBLE
                binding.container.background = binding.root.context.getDrawable(
                    R.drawable.question_error_border
                )
            } else {
                binding.divider.visibility = View.GONE
                binding.container.background = null
            }
        }


    }

 /**
  * Stores the value in the question as an Int, shows it in the label and places the label over the
  * thumb.
  */
 fun updateValueLabel(question: ScaleQuestion, value: Float) {

        // toInt truncates, which drops nothing when the step size of 1 from bind is in effect.
        question.selectedValue = value.toInt()

        val selectedValue = question.selectedValue

        binding.leftLabelView.text = selectedValue.toString()

        // The side padding is already in pixels and is added to the x position as it is.
        val trackSidePadding = binding.slider.trackSidePadding
        val sliderX = trackSidePadding

        // Calculate slider X position
        val visPercent = (value - binding.slider.valueFrom) / (binding.slider.valueTo - binding.slider.valueFrom)
        val leftMimic = if (ViewCompat.getLayoutDirection(binding.root) == View.LAYOUT_DIRECTION_LTR) {
            visPercent
        } else {
            1 - visPercent
        }
        // Left edge = side padding + fraction × track width − half the label width + 5; with
        // padding 30, track 500, label 40 and fraction 0.4 this is 30 + 200 − 20 + 5 = 215.
        val offsetValue = sliderX + (leftMimic * binding.slider.trackWidth).toInt() - (binding.leftLabelView.width / 2) + 5

        binding.leftLabelView.x = offsetValue.toFloat()

        // answeredView hides at the lowest value and maxView at the highest.
        binding.answeredView.visibility = if (value == binding.slider.valueFrom) View.GONE else View.VISIBLE
        binding.maxView.visibility = if (value == binding.slider.valueTo) View.GONE else View.VISIBLE

    }



}

package app.forms2

import app.questionnaire.ScaleQuestion
import com.google.android.material.slider.Slider

/**
 * Touching the slider answers the question; when the touch ends the value is stored and the row
 * is bound again, so it takes the answered look.
 */
class SliderTouchListener(
    private val adapter: QuestionAdapter,
    private val holder: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        question.answered = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        holder.updateValueLabel(question, slider.value)
        adapter.notifyItemChanged(holder.adapterPosition())
    }
}

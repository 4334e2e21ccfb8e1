package app.forms2

import app.questionnaire.ScaleQuestion
import com.google.android.material.slider.Slider

/** Stores each new slider value on the question and moves the value label with the thumb. */
class SliderChangeListener(
    private val holder: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        holder.updateValueLabel(question, value)
    }
}

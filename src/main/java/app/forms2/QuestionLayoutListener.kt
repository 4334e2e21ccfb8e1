package app.forms2

import android.view.View
import app.questionnaire.ScaleQuestion
import com.google.android.material.slider.Slider

/** Places the slider's value label again whenever the slider is laid out (its track width is known only then). */
class QuestionLayoutListener(
    private val holder: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        holder.updateValueLabel(question, (v as Slider).value)
    }
}

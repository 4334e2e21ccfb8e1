package app.forms2

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import app.attachments.ui.FormTextWatcher
import app.databinding4.AnswerFormBindingBase

class TextAnswerViewHolder2 (
    private val adapter: QuestionAdapter,
    private val binding: AnswerFormBindingBase
) : QuestionCounterViewHolder(adapter, binding){

    /**
     * Listeners are attached once, when the holder is created. Binding again doesn't stack further
     * watchers on the field.
     */
    init {
        // Tint the counter and the answer box with the error color
        if (com.bumptech.glide.d_2.F(adapter.errorColor)) {
            binding.counterView.setTextColor(Color.parseColor(adapter.errorColor))
            binding.answerInputLayout.setBoxStrokeColor(Color.parseColor(adapter.errorColor))
        }

        binding.etAnswerResponse.addTextChangedListener(
            FormTextWatcher(
                3,
                this,
                adapter
            )
        )
        binding.etAnswerResponse.setOnTouchListener(ScrollTouchListener(3))
        // The movement method lets long answers scroll inside the field. The touch listener above
        // is set on the same field.
        binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()
        binding.etAnswerResponse.setOnEditorActionListener(
            EditorActionListener(
                this,
                2
            )
        )
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}

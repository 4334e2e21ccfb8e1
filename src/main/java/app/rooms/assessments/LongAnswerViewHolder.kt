/*
 * Shows one long-answer question. bind passes the question, the adapter's item count as the total
 * and the question header into the answer binding.
 */
package app.rooms.assessments

import androidx.recyclerview.widget.RecyclerView
import app.binding.submit.SubmitAnswerBinding
import questions.QuestionHeader

internal class LongAnswerViewHolder(
    internal val adapter: QuestionAdapter,
    private val binding: SubmitAnswerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Stops the parent list from taking touches that start in the text field, so the field can
        // scroll its own text. Returning false still lets the field handle the touch.
        binding.inputLayout.editText?.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    fun bind(item: QuestionHeader) {
        binding.headerBinding.question = item
        binding.headerBinding.totalQuestions = adapter.itemCount
        binding.setHeader(item)
    }

}

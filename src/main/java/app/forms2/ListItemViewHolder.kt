package app.forms2

import androidx.recyclerview.widget.RecyclerView
import app.databinding4.AbstractCheckBoxBinding as GroupBinding
import app.questionnaire.AnswerOption

/**
 * Only holds the binding and the adapter; there is no binding logic.
 */
class ListItemViewHolder(
    val adapter: QuestionOptionsAdapter,
    val binding: GroupBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the option (its title and whether it is picked) in the row's check box. */
    fun bind(item: AnswerOption) {
        binding.item = item
    }
}

/*
 * Turns graded question results into RecyclerView rows. getItemViewType sorts each item into
 * CHOICE or TEXT, and createHolder inflates the one shared layout and wraps it in the binding
 * class for that type. onBindViewHolder then sets the binding's variable and binds at once.
 * DIFF_CALLBACK lets the base adapter find moved and changed rows when a new list arrives.
 */
package graded

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import assessment2.ChoiceQuestionResultUI
import assessment2.QuestionResult
import assessment2.TextQuestionResultUI
import com.branelor.sanardo.R
import rendanix.AssessmentItemBindingImpl
import rendanix.GradedResultItemBinding
import android.annotation.SuppressLint

/**
 * The graded screen's list: one row per graded question, a choice question's through
 * GradedResultItemBinding, a text question's through AssessmentItemBindingImpl (both over
 * graded_result_list_item).
 */
class NotificationsMapper : BaseLifecycleAdapter<Any, NotificationsMapper.ResultViewHolder>(DIFF_CALLBACK) {

    class ResultViewHolder(val binding: ViewDataBinding) : LifecycleViewHolder(binding)

    /**
     * Anything that is not a ChoiceQuestionResultUI is treated as TEXT, and onBindViewHolder casts
     * it to TextQuestionResultUI, so an item of any other type throws ClassCastException there.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is ChoiceQuestionResultUI) CHOICE else TEXT

    override fun createHolder(parent: RecyclerView, viewType: Int): ResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.graded_result_list_item, parent, false)
        // The binding class follows viewType, so the when in onBindViewHolder always finds a
        // binding that matches the item's type.
        return ResultViewHolder(if (viewType == CHOICE) GradedResultItemBinding(view) else AssessmentItemBindingImpl(view))
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is GradedResultItemBinding -> binding.assessmentData = getItem(position) as ChoiceQuestionResultUI
            is AssessmentItemBindingImpl -> binding.assessmentItem = getItem(position) as TextQuestionResultUI
        }
        // Marking every expression dirty and executing now applies the new item in this pass
        // rather than on the next frame, so a recycled row does not briefly show its previous
        // question.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }

    companion object {
        const val TEXT = 0
        const val CHOICE = 1

        /** Rows are the same question when their ids match, unchanged when equal. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Both items are cast to QuestionResult, so every item in the list must implement it.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as QuestionResult).questionId == (newItem as QuestionResult).questionId

            // Comparing Any with == relies on the result classes' own equals to tell whether a
            // row's content changed.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/*
 * Shows an assessment's questions as a list and picks a layout and holder for each question type.
 * getItemViewType returns a layout resource id. onCreateViewHolder turns that id into a binding
 * wired to the shared view model and the matching holder. onBindViewHolder then fills the holder's
 * header, the total count and the choices for the current item. Recycled holders are refilled in
 * full on each bind, so no state from the previous question remains.
 */
package app.rooms.assessments

import app.collect.state.BaseAttachmentAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.submit.SubmitAnswerBinding
import app.binding.submit.SubmitEditBinding
import app.binding.submit.SubmitListBinding
import app.binding.submit.SubmitSpinnerBinding
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import com.branelor.sanardo.R
import questions.ChoiceQuestion
import questions.Question
import questions.QuestionHeader
import app.assessment.models.QuestionType

internal class QuestionAdapter(
    val viewModel: SubmitAssessmentViewModel
) : BaseAttachmentAdapter<Question, RecyclerView.ViewHolder>(DIFF_CALLBACK, 1) {

    /**
     * The view type is the layout id itself, so onCreateViewHolder can match on the same
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        val layoutId = getItem(position)?.let {
            when (it.type) {
                QuestionType.QUESTION_TYPE_SHORT_ANSWER -> R.layout.question_short_answer
                QuestionType.QUESTION_TYPE_LONG_ANSWER -> R.layout.question_long_answer
                QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> R.layout.question_single_choice_answer
                QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> R.layout.question_multi_choice_answer
            }
        }
        // A position whose item is null gets the short-answer layout, which is also the layout for
        // the short-answer type.
        return layoutId ?: R.layout.question_short_answer
    }

    /**
     * The casts rely on getItemViewType: only choice types reach the choice holders, and the text
     * holders get header items. A null item leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is TextAnswerViewHolder -> {
                    val headerItem = item as QuestionHeader
                    holder.binding.headerBinding.setHeader(headerItem)
                    // The count is the adapter's full item count, so every header shows the same
                    // total.
                    holder.binding.headerBinding.setCount(holder.adapter.itemCount)
                    holder.binding.setHeader(headerItem)
                }
                is LongAnswerViewHolder -> {
                    holder.bind(item = item as QuestionHeader)
                }
                is SingleChoiceViewHolder -> {
                    val answerItem = item as ChoiceQuestion
                    holder.binding.headerBinding.setHeader(answerItem)
                    holder.binding.headerBinding.setCount(holder.adapter.itemCount)

                    val choices = answerItem.choices
                    // At most four choices show as an inline list, and five or more use the
                    // dropdown. For example, 4 choices hide the spinner, and 5 hide the list.
                    if (choices.size <= 4) {
                        holder.binding.spinner.visibility = View.GONE

                        holder.choiceAdapter.question = answerItem
                        holder.choiceAdapter.submitList(choices)
                        holder.binding.choicesList.visibility = View.VISIBLE
                    } else {
                        holder.binding.choicesList.visibility = View.GONE

                        holder.spinnerAdapter.question = answerItem
                        // The old choices are cleared first because a recycled holder may still
                        // hold another question's items. notifyDataSetChanged then redraws the
                        // dropdown with the new list.
                        holder.spinnerAdapter.items.clear()
                        holder.spinnerAdapter.items.addAll(choices)
                        holder.spinnerAdapter.notifyDataSetChanged()
                        holder.binding.spinner.visibility = View.VISIBLE
                    }
                }
                is MultiChoiceViewHolder -> {
                    val answerItem = item as ChoiceQuestion
                    holder.binding.headerBinding.setHeader(answerItem)
                    holder.binding.headerBinding.setCount(holder.adapter.itemCount)

                    val choices = answerItem.choices
                    if (choices.size <= 4) {
                        holder.binding.spinner.visibility = View.GONE

                        holder.choiceAdapter.question = answerItem
                        holder.choiceAdapter.submitList(choices)
                        holder.binding.choicesList.visibility = View.VISIBLE
                    } else {
                        holder.binding.choicesList.visibility = View.GONE

                        holder.spinnerAdapter.question = answerItem
                        holder.spinnerAdapter.items.clear()
                        holder.spinnerAdapter.items.addAll(choices)
                        holder.spinnerAdapter.notifyDataSetChanged()
                        holder.binding.spinner.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * viewType is a layout id from getItemViewType. Any id not matched here, including the
     * short-answer layout, gets the text-input holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.question_long_answer -> {
                val answer = SubmitAnswerBinding.inflate(inflater, parent, false)
                // Each binding gets its view model before its holder is built, since the choice
                // holders read binding.viewModel with a non-null assertion while they are
                // constructed.
                answer.viewModel = viewModel
                LongAnswerViewHolder(this, answer)
            }
            R.layout.question_single_choice_answer -> {
                val choice = SubmitSpinnerBinding.inflate(inflater, parent, false)
                choice.viewModel = viewModel
                SingleChoiceViewHolder(this, choice)
            }
            R.layout.question_multi_choice_answer -> {
                val choice = SubmitListBinding.inflate(inflater, parent, false)
                choice.viewModel = viewModel
                MultiChoiceViewHolder(this, choice)
            }
            else -> {
                val textInput = SubmitEditBinding.inflate(inflater, parent, false)
                textInput.viewModel = viewModel
                TextAnswerViewHolder(this, textInput)
            }
        }
    }

    /**
     * Items with the same questionId count as the same row. The contents check uses equals, so a
     * copy with a changed answer or checked state rebinds that row.
     */
    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Question>() {

                override fun areItemsTheSame(
                    oldItem: Question,
                    newItem: Question
                ): Boolean {
                    return oldItem.questionId == newItem.questionId
                }

                override fun areContentsTheSame(
                    oldItem: Question,
                    newItem: Question
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

}

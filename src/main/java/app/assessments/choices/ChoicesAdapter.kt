/*
 * Shows the choices of one question in a RecyclerView, picking the row layout from the question's
 * type. A row's checked state does not come from the ChoiceItem itself. It comes from a LiveData
 * that the view model returns for that item, observed with the holder as lifecycle owner.
 * `question` must be assigned before any row is created. `observedAnswers` remembers each holder's
 * current LiveData so that a rebind drops the old observer before adding a new one.
 */
package app.assessments.choices

import android.view.LayoutInflater
import android.widget.Checkable
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import questions.ChoiceItem
import questions.Question
import app.assessment.models.QuestionType
import app.binding.submit.SubmitItemBinding
import app.binding.submit.SubmitQuestionBinding
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel

class ChoicesAdapter(
    private val viewModel: SubmitAssessmentViewModel
) : BaseLifecycleAdapter<ChoiceItem, LifecycleViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Both checks use `equals`, so any change inside a ChoiceItem makes DiffUtil treat it as a
         * different item: it is removed and inserted rather than updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChoiceItem>() {
            override fun areItemsTheSame(oldItem: ChoiceItem, newItem: ChoiceItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ChoiceItem, newItem: ChoiceItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Read by `createHolder` for every new row; reading it before assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var question: Question

    /**
     * Maps each holder to the LiveData it currently observes; an entry is replaced only when that
     * holder is bound again.
     */
    private val observedAnswers = HashMap<LifecycleViewHolder, LiveData<*>>()

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout follows `question.type`, not the `viewType` argument: single choice gets
        // `SubmitItemBinding`, and every other type falls to the multi-choice layout.
        return when (question.type) {
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> {
                SingleChoiceViewHolder(
                    SubmitItemBinding.inflate(inflater, parent, false)
                        .also { binding ->
                            binding.viewModel = viewModel
                        }
                )
            }
            else -> {
                MultiChoiceViewHolder(
                    SubmitQuestionBinding.inflate(inflater, parent, false)
                        .also { binding ->
                            binding.viewModel = viewModel
                        }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the row as it was last bound, including any observer still attached
        // to it.
        if (item != null) {
            // Each bind replaces the holder's previous observer; a recycled row only follows its
            // current item.
            observedAnswers.remove(holder)?.removeObservers(holder)
            when (holder) {
                is SingleChoiceViewHolder -> {
                    holder.binding.item = item
                    // With no view model on the binding, nothing is observed and the check state
                    // stays as drawn. The LiveData is recorded before observing so it can be
                    // removed on the next bind. The layout root must implement `Checkable`, or the
                    // first emission throws `ClassCastException`.
                    holder.binding.viewModel?.observeAnswerChoice(item)?.also { observedAnswers[holder] = it }?.observe(holder) { checked ->
                        (holder.binding.root as Checkable).isChecked = checked
                    }
                }
                is MultiChoiceViewHolder -> {
                    // The multi-choice binding takes the ChoiceItem through its `question`
                    // variable.
                    holder.binding.setQuestion(item)
                    holder.binding.viewModel?.observeAnswerChoice(item)?.also { observedAnswers[holder] = it }?.observe(holder) { checked ->
                        (holder.binding.root as Checkable).isChecked = checked
                    }
                }
            }
        }
    }
}

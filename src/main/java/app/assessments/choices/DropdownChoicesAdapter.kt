/*
 * Backs a dropdown for one question's choices. `getView` always shows a single header row titled
 * with the question id. `getDropDownView` shows one checkbox row per entry in `items`, with its
 * checked state driven by a LiveData from the view model. Holders are stored in each view's tag so
 * that recycled views can recover them. Both methods read `question`, so it must be set before the
 * list is shown.
 */
package app.assessments.choices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Checkable
import android.widget.ListView
import androidx.lifecycle.LiveData
import questions.ChoiceItem
import questions.Question
import app.assessment.models.QuestionType
import app.binding.submit.SubmitCheckBoxBinding
import app.binding.submit.SubmitTitleBinding
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel

class DropdownChoicesAdapter(
    private val viewModel: SubmitAssessmentViewModel,
) : BaseAdapter() {

    /**
     * Filled directly by callers; `getCount` and `getItem` read it, and the adapter itself sends
     * no change notification when it is modified.
     */
    val items = ArrayList<ChoiceItem>()

    /**
     * Holder to observed LiveData, used so that a reused row drops its earlier observer before
     * following the new item.
     */
    private val observedAnswers = HashMap<DropdownChoiceViewHolder, LiveData<*>>()

    lateinit var question: Question

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val list = parent as? ListView
        // Switches off the ListView's own choice handling so it does not set the `Checkable` rows
        // itself; their state then comes only from the observer below.
        if (list != null && list.choiceMode != ListView.CHOICE_MODE_NONE) {
            list.choiceMode = ListView.CHOICE_MODE_NONE
        }

        val viewHolder = if (convertView == null) {
            // A null parent with no `convertView` throws here.
            val inflater = LayoutInflater.from(parent!!.context)
            val binding = SubmitCheckBoxBinding.inflate(inflater, parent, false).also {
                it.viewModel = viewModel
                // The binding's `checked` variable is true only for single-choice questions; it is
                // set once at inflation and kept when the view is reused.
                it.checked = question.type == QuestionType.QUESTION_TYPE_SINGLE_CHOICE
            }
            // The tag lets a recycled `convertView` hand back this holder below; a view not
            // created here would fail that cast.
            DropdownChoiceViewHolder(binding).also { it.rawView.tag = it }
        } else {
            convertView.tag as DropdownChoiceViewHolder
        }

        val item = items[position]
        viewHolder.binding.setQuestion(item)
        // The item's own (bind-time) check is drawn now, so the observed state below is drawn last.
        viewHolder.binding.executePendingBindings()

        // Each bind replaces the holder's previous observer; a recycled row only follows its
        // current item.
        observedAnswers.remove(viewHolder)?.removeObservers(viewHolder)
        val answer = viewHolder.binding.viewModel?.observeAnswerChoice(item)
        // The identity check skips an emission if the row now shows a different item, so a late
        // value cannot tick the wrong choice.
        answer?.observe(viewHolder) { checked ->
            if (viewHolder.binding.question === item) (viewHolder.binding.root as Checkable).isChecked = checked
        }
        if (answer != null) observedAnswers[viewHolder] = answer
        return viewHolder.rawView
    }

    /**
     * Every position gets the same header, and the title is set only at inflation, so a reused
     * view keeps the question id it was created with.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder = if (convertView == null) {
            val inflater = LayoutInflater.from(parent!!.context)
            val headerBinding = SubmitTitleBinding.inflate(inflater, parent, false).also {
                it.viewModel = viewModel
                it.title = question.questionId
            }
            HeaderViewHolder(headerBinding).also { it.rawView.tag = it }
        } else {
            convertView.tag as HeaderViewHolder
        }
        return holder.rawView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Ids equal positions, so they shift whenever `items` changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

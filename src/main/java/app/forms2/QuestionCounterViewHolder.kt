/*
 * Base for question rows that show a counter text view.
 */
package app.forms2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.sanardo.R

abstract class QuestionCounterViewHolder(
    val adapter: QuestionAdapter,
    binding: ViewDataBinding
) : LifecycleViewHolder(binding) {

    val counter: AppCompatTextView = binding.root.run {
        // The non-null assertion makes construction throw if the layout has no R.id.content view;
        // the found view is discarded.
        findViewById<View>(R.id.content)!!
        findViewById(R.id.questionsCounter)
    }

    fun updateCounter() {
        // Fills question_counter with this row's one-based position and itemCount minus one; for
        // example, position 0 of 5 items gives 1 and 4.
        counter.text = String.format(
            itemView.resources.getString(
                R.string.question_counter
            ), bindingAdapterPosition + 1, adapter.itemCount - 1
        )
    }

    /** This row's position in the adapter (the index a required question is listed with). */
    fun adapterPosition(): Int = bindingAdapterPosition
}

/*
 * Holds a single-choice question's inline list and dropdown adapters over the binding's view
 * model. While the root view is attached, it posts to isKeyboardOpen whether the spinner's root
 * view is GONE after every layout pass.
 */
package app.rooms.assessments

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.binding.submit.SubmitSpinnerBinding
import app.assessments.choices.ChoicesAdapter
import app.assessments.choices.DropdownChoicesAdapter

internal class SingleChoiceViewHolder(
    internal val adapter: QuestionAdapter,
    val binding: SubmitSpinnerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Needs binding.viewModel set before construction, or the assertion throws.
     */
    val choiceAdapter = ChoicesAdapter(binding.viewModel!!)
    val spinnerAdapter = DropdownChoicesAdapter(binding.viewModel!!)

    init {
        binding.rvChoices.adapter = choiceAdapter
        binding.spinner.adapter = spinnerAdapter

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val shouldBeVisible = binding.spinner.rootView.visibility == View.GONE
            val viewModel = binding.viewModel
            if (viewModel != null) {
                viewModel.isKeyboardOpen.postValue(shouldBeVisible)
            }
        }
        // Registration and removal follow the root view's attach state.
        addLayoutListenerWhileAttached(binding.root, layoutListener)
    }

}

/*
 * Holds a multiple-choice question's two choice views and sets them up once, at construction. One
 * is an inline list and one is a dropdown, and both adapters are built over the binding's view
 * model. A global-layout listener is kept on the view tree only while the root view is attached,
 * through addLayoutListenerWhileAttached.
 */
package app.rooms.assessments

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.binding.submit.SubmitListBinding
import app.assessments.choices.ChoicesAdapter
import app.assessments.choices.DropdownChoicesAdapter

internal class MultiChoiceViewHolder(
    internal val adapter: QuestionAdapter,
    val binding: SubmitListBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding's viewModel must already be set here, as QuestionAdapter sets it before building
     * the holder, or the non-null assertion throws.
     */
    val choiceAdapter = ChoicesAdapter(binding.viewModel!!)
    val spinnerAdapter = DropdownChoicesAdapter(binding.viewModel!!)

    init {
        binding.rvChoices.adapter = choiceAdapter
        binding.spinner.adapter = spinnerAdapter

        // After each layout pass, posts to isKeyboardOpen whether the spinner's root view is GONE.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val shouldBeVisible = binding.spinner.rootView.visibility == View.GONE
            val viewModel = binding.viewModel
            if (viewModel != null) {
                viewModel.isKeyboardOpen.postValue(shouldBeVisible)
            }
        }
        addLayoutListenerWhileAttached(binding.root, layoutListener)
    }

}

/** Keeps [listener] on [view]'s tree while the view is attached, and takes it off when the view is detached. */
internal fun addLayoutListenerWhileAttached(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
    // A view that is already attached gets the listener now, because the attach callback fires
    // only on later attachments.
    if (view.isAttachedToWindow) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        // Removing the listener on detach means it runs only for a tree that still shows this
        // view.
        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}

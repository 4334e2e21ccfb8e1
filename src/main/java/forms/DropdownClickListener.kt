/*
 * Each click flips the choices between shown and hidden with a transition on the window's root,
 * then sets the arrow's state from the new visibility.
 */
package forms

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

/** Opens or closes a dropdown field's choices; the arrow shows checked while they are open. */
class DropdownClickListener(
    private val builder: FormsBuilder,
    private val divider: View,
    private val label: TextView,
    private val choices: RadioGroup,
    private val arrow: ImageView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        TransitionManager.beginDelayedTransition(builder.rootView)
        choices.visibility = if (choices.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // This is read after the flip, so open gives +state_checked and closed gives its negation.
        // An INVISIBLE group was turned VISIBLE above.
        arrow.setImageState(
            intArrayOf(android.R.attr.state_checked * if (choices.visibility == View.VISIBLE) 1 else -1),
            true,
        )
    }
}

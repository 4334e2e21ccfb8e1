/*
 * On a check, the label takes the checked button's text and the choices hide, animated on the
 * window's root.
 */
package forms

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.branelor.media.forms.provider.repository.api.models.FormRequestField

/** A dropdown field's choice: the label shows the chosen title and the choices close. */
class DropdownCheckedChangeListener(
    private val choices: RadioGroup,
    private val builder: FormsBuilder,
    private val label: TextView,
    private val field: FormRequestField,
    private val divider: View,
    private val arrow: ImageView,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val checked = choices.findViewById<RadioButton>(checkedId)
        // An id with no button, such as -1 after the group is cleared, finds null, and the label
        // falls back to the field's hint.
        label.text = checked?.text ?: field.hint
        TransitionManager.beginDelayedTransition(builder.rootView)
        choices.visibility = View.GONE
        // The set holds no positive state_checked, so the arrow shows its unchecked, closed look.
        arrow.setImageState(intArrayOf(-android.R.attr.state_checked), true)
    }
}

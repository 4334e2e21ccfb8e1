/*
 * Turns a radio button selection on the report screen into a numeric reason and passes it to the
 * fragment's onReasonSelected.
 */
package app.chat.thread

import android.widget.RadioGroup

import com.branelor.chat.ui.ReportMessageFragment

import com.branelor.sanardo.R

class ReportReasonListener(private val fragment: ReportMessageFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Maps the checked radio button to the report reason code
        val reason =
            when (group.checkedRadioButtonId) {
                R.id.rb_illegal -> 4
                R.id.rb_inappropiate -> 3
                R.id.rb_bullyng -> 2
                else -> 5
            }

        fragment.onReasonSelected(reason)
    }
}

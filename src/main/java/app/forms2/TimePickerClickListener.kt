/*
 * One click listener class plays two roles chosen by action: with 0 it acts as the time picker's
 * positive button, formatting the picked hour and minute with formatTime and writing that text to
 * both the field and the question's time while clearing the inline error. Any other action opens
 * the picker through the activity's fragment manager, reached by unwrapping the Hilt fragment
 * context wrapper.
 */
package app.forms2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.questionnaire.DateTimeQuestion
import app.time.formatTime
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager

internal class TimePickerClickListener(
    private val picker: MaterialTimePicker,
    private val holder: DateQuestionViewHolder2,
    private val action: Int,
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Positive button of the time picker
            0 -> {
                val hour = picker.hour
                val minute = picker.minute
                // hour % 24 keeps the hour within 0 to 23, so an hour of 14 passes through
                // unchanged as 14.
                val amPm: String = formatTime(hour % 24, minute)
                holder.binding.timeInputLayout.error = null
                holder.binding.timeEditText.setText(amPm)

                (holder.binding.item as DateTimeQuestion).time = amPm
            }

            else -> {
                // The cast only holds if the holder's view context is a Hilt fragment context
                // wrapper over a FragmentActivity; any other context throws ClassCastException.
                picker.show(
                    ((holder.binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity).supportFragmentManager,
                    null
                )
            }

        }

    }
}

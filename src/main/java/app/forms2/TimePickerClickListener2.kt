/*
 * Handles the two clicks of a time question. Confirming the picker writes the formatted hour and
 * minute into the answer field and the question's time, and tapping the field shows the picker.
 */
package app.forms2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.time.formatTime
import app.questionnaire.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * Mode 0 writes the picked time into the question; any other mode opens the picker.
 */
class TimePickerClickListener2(
    val timePicker: MaterialTimePicker,
    val owner: DateTimeQuestionViewHolder,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val selectedTime = formatTime(timePicker.getHour(), timePicker.getMinute())
                with(owner.binding) {
                    // A picked time satisfies the required check, so the error border and divider
                    // are cleared.
                    if (dividerView.visibility == View.VISIBLE) {
                        dividerView.visibility = View.GONE
                        rootLayout.background = null
                    }

                    answerInputLayout.error = null
                    answerInput.setText(selectedTime)
                    (owner.binding.state as DateTimeQuestion).time = selectedTime
                }
            }

            else -> {
                // The root context must be a Hilt FragmentContextWrapper around a
                // FragmentActivity; any other context makes this cast throw ClassCastException.
                val activity = (owner.binding.root.context as FragmentContextWrapper).baseContext as FragmentActivity
                timePicker.show(activity.supportFragmentManager, null)
            }
        }
    }
}

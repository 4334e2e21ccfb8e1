/*
 * Each click opens a picker preset to the current moment: a date picker for mode 0 and a time
 * picker for any other mode. The pick is set on that moment's Calendar.
 */
package forms

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import java.util.Calendar

/** Opens a date picker (mode 0) or a time picker (mode 1) and writes the pick into the input, in the device's format. */
class DateTimeClickListener(
    private val input: EditText,
    private val builder: FormsBuilder,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = Calendar.getInstance()
        val context = builder.context
        if (mode == 0) {
            // The picker's month is 0-based like Calendar's, so it passes through unchanged: 5
            // March arrives as month 2.
            DatePickerDialog(context, { _, year, month, day ->
                now.set(year, month, day)
                input.setText(DateFormat.getDateFormat(context).format(now.time))
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            // Only hour and minute change, so the Calendar keeps today's date.
            TimePickerDialog(context, { _, hour, minute ->
                now.set(Calendar.HOUR_OF_DAY, hour)
                now.set(Calendar.MINUTE, minute)
                input.setText(DateFormat.getTimeFormat(context).format(now.time))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
        }
    }
}

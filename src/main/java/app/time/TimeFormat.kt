package app.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A picked time as the forms keep it and send it: "h:mm a" with an English AM/PM mark, e.g. hour
 * 15 and minute 5 give "3:05 PM" (DateQuestionViewHolder2 reads it back in that shape).
 */
fun formatTime(hour: Int, minute: Int): String {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    return SimpleDateFormat("h:mm a", Locale.US).format(calendar.time)
}

/*
 * Holds a date question, a time question or a combined one, with the answer kept as two strings.
 * dateTimeType decides which of them must be non-blank, and a helper returns the device's UTC
 * offset.
 */
package app.questionnaire

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// Date/Time questions
class DateTimeQuestion(
    questionId: Int,
    title: String,
    description: String,
    isRequired: Boolean,
    val dateTimeType: String
) : DropdownState(
    questionId = questionId,
    title = title,
    description = description,
    isRequired = isRequired
) {
    /**
     * Both values start empty, so a new question is unanswered whatever its type.
     */
    var date: String = ""
    var time: String = ""

    override fun isAnswered(): Boolean {
        // Any type other than "date" or "time" needs both values. A set date with a blank time
        // counts as unanswered.
        return when (dateTimeType) {
            "date" -> date.isNotBlank()
            "time" -> time.isNotBlank()
            else -> date.isNotBlank() && time.isNotBlank()
        }
    }

    override fun isMissingRequiredAnswer(): Boolean {
        return required && !isAnswered()
    }

    companion object {
        /**
         * Get UTC offset string for the current device's timezone.
         * Format: "+HHMM" or "-HHMM" (e.g., "-0500" for EST, "+0000" for UTC)
         */
        fun getUtcOffset(): String {
            // Only the current instant is taken from this UTC calendar. The formatter works in the
            // device's default zone, so the result is that zone's offset at this moment, which
            // includes daylight saving.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault())
            val formatter = SimpleDateFormat("Z", Locale.getDefault())
            return formatter.format(calendar.time)
        }
    }
}

package app.athletics.scores

import java.text.SimpleDateFormat
import java.util.Locale

/** An athletics score or schedule row as the list shows it (AthleticsScoresSource fills it from a schedule). */
data class AthleticScore(
    val id: Long,
    val awayScore: String,
    val awayTeam: String,
    val homeScore: String,
    val homeTeam: String,
    val title: String,
    val address: String,
    val formattedDate: String,
    val day: String,
    val month: String,
    val year: String,
    val time: String,
    val latitude: String,
    val longitude: String,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticScoreEntry>,
) {
    /** Where the game is played (the schedule's address). */
    val location: String get() = address
    /** The title leads the shared text, followed by the game's date as the schedule formats it. */
    val eventName: String get() = title
    val eventDate: String get() = formattedDate
    /** The score lines, one a line (empty before the game is played). */
    val result: String get() = scoreLines.joinToString("\n") { it.text }

    /** The start as "yyyy-MM-dd HH:mm:ss", read from the schedule's year, month (MMM), day and time (h:mm a); null when day or time is missing. */
    val startDateTime: String?
        get() = if (day.isEmpty() || time.isEmpty()) null
        else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(SimpleDateFormat("yyyy MMM d h:mm a", Locale.US).parse("$year $month $day $time")!!)

    /** Whether the row shows its details (toggled by a tap on the row). */
    var expanded = false
}

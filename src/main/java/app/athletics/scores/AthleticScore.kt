package app.athletics.scores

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
)

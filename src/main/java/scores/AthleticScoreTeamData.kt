package scores

import app.athletics.scores.AthleticScoreEntry

/**
 * One athletics row as its binding (athletics.AthleticScoreBinding) shows it: the two teams and
 * their scores, the season/division line, the detail lines, and whether the row is expanded.
 */
data class AthleticScoreTeamData(
    val homeTeam: String?,
    val homeScore: String?,
    val awayTeam: String?,
    val awayScore: String?,
    val sportSeasonDivision: String?,
    val description: String?,
    val isTeamEvent: Boolean,
    val isUpcoming: Boolean,
    val scoreDetails: List<AthleticScoreEntry>,
    var isExpanded: Boolean = false,
)

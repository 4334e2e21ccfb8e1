package app.athletics.scores

/** One line of a score's details; isPrimary marks the main line. */
data class AthleticScoreEntry(
    val id: String,
    val text: String,
    val isPrimary: Boolean,
)

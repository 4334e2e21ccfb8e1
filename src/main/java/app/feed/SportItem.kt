package app.feed

/**
 * A section's filter (a sport, a menu, a news or events category); id and name come from the
 * stored filter row, and position orders the filters of one section.
 */
data class SportItem(
    val position: Int,
    val id: Long,
    val name: String
)

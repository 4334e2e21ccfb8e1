package app.behavior.model

/** A row of the activity log: points given or spent ([value]), of a kind ([type]) the row words. */
data class ActivityLogItem(
    val id: String,
    val title: String,
    val value: Int,
    val type: String,
    val image: String,
    val timeAgo: String,
)

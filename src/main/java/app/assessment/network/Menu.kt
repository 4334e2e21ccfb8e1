package app.assessment.network

import java.io.Serializable

/**
 * Serializable so instances can travel in a Bundle or Intent.
 */
data class Menu(
    val id: Long,
    val name: String?,
    val breakfast: String?,
    val lunch: String?,
    val dinner: String?,
    val date: String?,
    var month: String?,
    var dayOfWeek: String?,
    var dayOfMonth: String?
) : Serializable {
    /**
     * The home screen's section titles, as its binding reads them from the feed state (where the
     * home load posts its first menu). No source in the tree fills them, so the home hides those
     * sections (an empty title hides its section).
     */
    @JvmField var diningTitle: String? = null
    @JvmField var eventsTitle: String? = null
    @JvmField var feedTitle: String? = null
}

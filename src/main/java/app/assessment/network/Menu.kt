/*
 * Holds one serializable menu record with an id, optional name, breakfast, lunch, dinner and date
 * texts, and three mutable date-part fields.
 */
package app.assessment.network

import java.io.Serializable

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
}

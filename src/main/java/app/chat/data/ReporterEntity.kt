/*
 * Immutable data class holding a reporter's ids and first and last names.
 */
package app.chat.data

data class ReporterEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val friendlyId: String,
    val userId: String,
)

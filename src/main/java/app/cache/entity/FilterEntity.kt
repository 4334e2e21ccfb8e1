/*
 * Holds one filter row, tied to its section by sectionId.
 */
package app.cache.entity

data class FilterEntity(
    val id: Long,
    val name: String,
    val position: Int,
    val sectionId: Long
)

/*
 * Immutable class menu row: id, name, badge count, and a checked flag that defaults to false.
 */
package app.ui.model

data class ClassMenuUI(
    val classId: String,
    val className: String,
    val badgeCount: Int,
    val isChecked: Boolean = false
)

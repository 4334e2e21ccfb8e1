package app.notifications.model

/**
 * A notification group as the settings show it: id, name, school and whether the user gets it.
 */
data class ItemWrapper(
    val id: Long = 0L,
    val name: String? = null,
    val orgId: Long = 0L,
    var isChecked: Boolean = false,
) {
    /** Whether the user gets this group's notifications (isChecked). */
    val enabled: Boolean get() = isChecked
    val selected: Boolean get() = isChecked
}

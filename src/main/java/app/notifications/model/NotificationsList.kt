/*
 * Holds a list of notifications with page and item totals.
 */
package app.notifications.model

data class NotificationsList(
    val notifications: List<Notification>,
    val totalPages: Int,
    val totalCount: Int,
)

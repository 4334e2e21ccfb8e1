/*
 * Holds one notification's message and date, both plain strings.
 */
package app.notifications.model

data class Notification(
    val message: String,
    val date: String,
)

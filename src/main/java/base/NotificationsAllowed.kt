package base

import androidx.core.app.NotificationManagerCompat

/** Whether the user lets this app post notifications (the system's app-wide switch). */
fun NotificationManagerCompat.areNotificationsAllowed(): Boolean = areNotificationsEnabled()

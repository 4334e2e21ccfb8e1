/*
 * Turns each incoming push message that carries data into a system notification, and forwards
 * refreshed push tokens to the two injected repositories. onMessageReceived picks a title and text
 * from the data map, falling back to the notification payload. It packs three data fields into an
 * Intent for MainActivity and wraps it in a PendingIntent, which fires when the posted
 * notification is tapped. onNewToken shares no state with message handling; Hilt injects both
 * repositories before either callback runs.
 */
package com.branelor.app.application.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.auth.repository.AuthRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import com.facebook.stetho.inspector.elements.android.a_2
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messaging.BaseMessagingService
import app.notifications.repository.NotificationsRepository

@AndroidEntryPoint
class BlackHatFirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var schoolApplicationRepository: NotificationsRepository
    @Inject
    lateinit var authRepository: AuthRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageData = remoteMessage.data
        // A message with an empty data map posts nothing, even if it has a notification payload.
        if (messageData.isNotEmpty()) {
            var title = messageData["title"]
            // The title comes from the data key "title", then the notification payload's title,
            // then the app name, so it is never null.
            if (title == null) {
                val notification = remoteMessage.notification
                title = notification?.title ?: getString(R.string.app_name)
            }
            var description = messageData["message"]
            // The text comes from the data key "message", then "body", then the notification
            // payload's body; if all three are absent it stays null and the notification shows no
            // text line.
            if (description == null) {
                description = messageData["body"]
                if (description == null) {
                    val notification = remoteMessage.notification
                    description = notification?.body
                }
            }
            // An absent key gives null, while a value that is not a whole number makes toLong()
            // throw NumberFormatException.
            val contentId: Long? = messageData["secondary_organization_id"]?.toLong()
            val contentText: String? = messageData["content"]
            val contentType: String? = messageData["content_type"]

            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("open_notifications_section", contentId)
                putExtra("content", contentText)
                putExtra("content_type", contentType)
            }
            // This keeps only the low 32 bits of the clock, so the id can be negative; messages
            // posted in the same millisecond share an id, and the later one replaces the earlier
            // notification.
            val notificationId = System.currentTimeMillis().toInt()
            // The notification's id is the request code, so each message has its own
            // PendingIntent with its own extras; FLAG_ONE_SHOT lets it fire once.
            val notificationPendingIntent = PendingIntent.getActivity(
                this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from Android 8.0 (API 26); older versions post
            // without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(a_2.d())
            }

            val builder = NotificationCompat.Builder(this, "Default").apply {
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setSmallIcon(R.drawable.ic_push_notification)
                setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_push_notification))
                setContentTitle(title)
                setContentText(description)
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(notificationPendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(description))
            }
            notificationManager.notify(notificationId, builder.build())
        }
    }

    /**
     * Each new token goes first to the auth repository and is then registered with the
     * notifications repository.
     */
    override fun onNewToken(newFCMToken: String) {
        authRepository.updateToken(newFCMToken)
        schoolApplicationRepository.registerNotificationsToken(newFCMToken)
    }
}

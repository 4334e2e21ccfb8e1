package app.start

import android.app.Notification
import android.app.NotificationManager
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes as the host delivers them to the app's messaging service, and the taps on their notifications. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** Hands the app's messaging service a push with [data], as the host does when one arrives. */
    private fun push(data: Map<String, String>) =
        Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("sanardo@fcm").setData(data).build())

    /**
     * A classwork push, then a chat push of the student's "Field trip" thread before any tap: the chat's notification
     * opens its own content, the thread itself, once the class's threads have loaded.
     */
    @Test
    fun secondPushOpensItsOwnChatThread() {
        settle(signIn("student@sanardo.example", "student-pass"), "Biology 1")
        push(mapOf("title" to "Microscope lab report", "message" to "New classwork", "content_type" to "rooms_classwork",
            "content" to """{"class_id":"7001","chat_thread_id":"","resource_id":"asg-2"}"""))
        Thread.sleep(5)
        push(mapOf("title" to "Field trip", "message" to "The bus leaves at eight.", "content_type" to "rooms_chat",
            "content" to """{"class_id":"7001","chat_thread_id":"64b0c0a1e4b0a1b2c3d4e503","resource_id":""}"""))
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, notifications.size)
        // The tap on the chat's notification starts the activity its PendingIntent holds.
        notifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Field trip" }.contentIntent.send()
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = settle(activity, "Bring a packed lunch.") { shownFragment().view }
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Bring a packed lunch." in shown)
    }
}

package app.start

import android.app.Notification
import android.app.NotificationManager
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesThreadFragment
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
     * A classwork push, then a chat push of the thread the student started in the app with Maria Lopez, once she answered,
     * before any tap: the chat's notification opens its own content, the thread itself with its header, once the class's
     * threads have loaded.
     */
    @Test
    fun secondPushOpensItsOwnChatThread() {
        val started = openMessages("student@sanardo.example", "student-pass")
        val made = started.newThreadTo("Mar", "Maria Lopez")
        made.send(started, "May I borrow a microscope?", "May I borrow a microscope?")
        val threadId = made.viewModel.threadId.value!!
        post("https://lms-chat-api.services.platform.example/v1/chat_threads/$threadId/messages",
            """{"deliveryId":"$threadId-answer","content":"Yes, after class."}""", tokenOf("teacher@sanardo.example", "staff-pass"))
        push(mapOf("title" to "Microscope lab report", "message" to "New classwork", "content_type" to "rooms_classwork",
            "content" to """{"class_id":"7001","chat_thread_id":"","resource_id":"asg-2"}"""))
        Thread.sleep(5)
        push(mapOf("title" to "Maria Lopez", "message" to "Yes, after class.", "content_type" to "rooms_chat",
            "content" to """{"class_id":"7001","chat_thread_id":"$threadId","resource_id":""}"""))
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, notifications.size)
        // The tap on the chat's notification starts the activity its PendingIntent holds.
        notifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Maria Lopez" }.contentIntent.send()
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = settle(activity, "Yes, after class.") { shownFragment().view }
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Yes, after class." in shown)
        assertEquals("Maria Lopez", (activity.shownFragment() as MessagesThreadFragment).binding.tvThreadName.text.toString())
    }
}

/*
 * Pins the JVM default locale to US and the zone to New York before each test, so date texts come
 * out the same on any machine. The defaults saved when the test object is made are put back after
 * each test. One test traces an ISO date through parsing and each formatter, one covers link and
 * file-name rules, and one drives notification channels through Robolectric's notification
 * manager.
 */
package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale
import java.util.TimeZone

/** The date and text rules of AppUtils, and the notification check behind the enable prompts. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun usLocaleInNewYork() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun isoDatesAreReadAsUtcAndShownInLocalTime() {
        // Fractions or a 'Z' after the seconds are dropped: read as 15:20 UTC; an offset is applied.
        val instant = "2024-03-05T15:20:30Z".parseIsoDate()!!.time
        // A fraction of a second, even one with six digits, is dropped and yields the same
        // instant.
        assertEquals(instant, "2024-03-05T15:20:30.123456Z".parseIsoDate()!!.time)
        // +0200 means the clock reads two hours ahead of UTC, so the instant is 7,200,000 ms
        // earlier.
        assertEquals(instant - 2 * 3600_000, "2024-03-05T15:20:30+0200".parseIsoDate()!!.time)
        // A space instead of the T, with no zone, is still read as UTC.
        assertEquals(instant, "2024-03-05 15:20:30".parseIsoDate()!!.time)
        // A day-first form with slashes is not parsed, and a null receiver also gives null.
        assertNull("05/03/2024".parseIsoDate())
        assertNull(null.parseIsoDate())

        assertEquals("3/5/24", "2024-03-05T15:20:30Z".formatDateUTCOrString(false))
        // In early March, before daylight time starts, New York is UTC-5, so 15:20 UTC shows as
        // 10:20 AM.
        assertEquals("3/5/24, 10:20 AM", "2024-03-05T15:20:30Z".formatDateUTCOrString(true))
        // On an empty input this formatter gives "Unknown", while formatDateOrString below gives
        // "".
        assertEquals("Unknown", "".formatDateUTCOrString(true))
        assertEquals("10:20 AM", "2024-03-05T15:20:30Z".formatDateOrString())
        assertEquals("", "".formatDateOrString())
        assertEquals("Mar 5, 2024", "2024-03-05".formatSimpleDate())
        assertEquals("Unknown", null.formatSimpleDate())

        val due = "2024-03-05T15:20:30.000000Z".parseCalendar()
        assertEquals("Mar 5, 2024", AppUtils.formatCalendar(due))
        assertEquals("10:20 AM", AppUtils.formatCalendarWithLocalePattern(due))
        // Holds only because the test runs after that moment.
        assertTrue(due.isInPast())
    }

    @Test
    fun linksAndFileNames() {
        assertEquals("https://b.example/y", "see https://a.example/x or https://b.example/y".extractLastMatch())
        assertEquals("", "no link here".extractLastMatch())
        assertEquals("", null.extractLastMatch())
        // Each of '/', ':' and '?' becomes '_', and the extension's dot is kept.
        assertEquals("a_b_c_.pdf", "a/b:c?.pdf".sanitizeFileName())
        assertTrue(AppUtils.isGoogleDriveUrl("https://drive.google.com/file/d/1"))
        assertFalse(AppUtils.isGoogleDriveUrl("https://docs.google.com/document/d/1"))
    }

    @Test
    fun notificationsCountAsOnOnlyWithEveryChannelOn() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val compat = NotificationManagerCompat.from(app)
        assertTrue(AppUtils.areAllChannelsBlocked(compat))

        manager.createNotificationChannel(NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT))
        assertTrue(areAllChannelsBlocked(compat))
        manager.createNotificationChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_NONE))
        assertFalse(areAllChannelsBlocked(compat))

        // The blocked channel is removed before the app-wide switch is turned off, so the false
        // result comes from the switch alone.
        manager.deleteNotificationChannel("chat")
        shadowOf(manager).setNotificationsEnabled(false)
        assertFalse(AppUtils.areNotificationsEnabled(compat))
    }
}

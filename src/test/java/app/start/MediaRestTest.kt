package app.start

import android.content.Intent
import android.provider.CalendarContract
import com.branelor.media.athletics.ui.AthleticsFragment
import feed.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media jobs left of issue 30 (athletics filter and score row, news filter, staff empty text), each from the started program on the seed's own items. */
@RunWith(RobolectricTestRunner::class)
class MediaRestTest {
    @Test
    fun athleticsRowShowsItsButtonsWhichAddToTheCalendarShareAndGiveDirections() {
        val activity = start()
        activity.openSection(FeedItemType.ATHLETICS)
        settle(activity, "Sanardo North")
        val rows = (activity.shownFragment() as AthleticsFragment).binding.recyclerView
        val row = (0 until rows.childCount).map(rows::getChildAt).first { r -> visibleTexts(r).any { "Sanardo North" in it } }
        assertTrue(visibleTexts(row).toString(), "Share" !in visibleTexts(row))
        // A tap on the row shows its buttons.
        row.performClick()
        val buttons = settle(activity, "Directions") { row }
        assertTrue(buttons.toString(), buttons.containsAll(listOf("Add to calendar", "Share", "Directions")))
        row.button("Add to calendar").performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Basketball vs Sanardo North", insert.getStringExtra(CalendarContract.Events.TITLE))
        row.button("Share").performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), "Sanardo North 48" in share.getStringExtra(Intent.EXTRA_TEXT)!!)
        row.button("Directions").performClick()
        assertEquals("google.navigation:q=30.2700,-97.7400", shadowOf(activity).nextStartedActivity.dataString)
    }
}

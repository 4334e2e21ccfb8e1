/*
 * Binds a three-entry path through BreadCrumbAdapter's own create and bind calls, without a
 * RecyclerView. It checks each row's separator, title and colour by position, then that tapping a
 * title reports a BreadCrumbEvent for that entry. The context carries the app theme so the rows'
 * colours resolve.
 */
package app.breadcrumb

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The path's first entry has no separator and may show the override title; a tap reports its entry; the last is drawn as current. */
@RunWith(RobolectricTestRunner::class)
class BreadCrumbAdapterTest {

    @Test
    fun entriesShowTheirPlaceInThePath() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)
        val taps = mutableListOf<BreadCrumbEvent>()
        val adapter = BreadCrumbAdapter { taps += it }
        adapter.titleOverride = "Documents"
        adapter.submitList(listOf(BreadCrumb("Root", "r"), BreadCrumb("Forms", "f"), BreadCrumb("2024", "y")))
        assertEquals(3, adapter.itemCount)

        val parent = FrameLayout(context)
        // Each holder is created and bound by hand, one per position, with view type 0 for all.
        val holders = (0..2).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val (first, middle, last) = holders.map { it.binding }
        // The first row shows the override title instead of its own name Root and has no
        // separator.
        assertEquals(View.GONE to "Documents", first.separator.visibility to first.title.text.toString())
        assertEquals(View.VISIBLE to "Forms", middle.separator.visibility to middle.title.text.toString())
        assertEquals("/", middle.separator.text.toString())
        assertEquals(context.getColor(R.color.grey50), middle.title.currentTextColor)
        // Only the last row takes the current colour; the middle row's grey marks an earlier
        // entry.
        assertEquals(context.getColor(R.color.purpleEggplant), last.title.currentTextColor)

        middle.title.performClick()
        assertEquals(listOf(BreadCrumbEvent(BreadCrumb("Forms", "f"))), taps)
    }
}

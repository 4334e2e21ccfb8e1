/*
 * Lays out a two-row RecyclerView at xhdpi and asks SpacingItemDecoration for each row's top and
 * bottom offsets. Type 0 multiplies the spacing by the display density, while type 1 uses it as
 * raw pixels.
 */
package app.download

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** List spacing: the first row alone gets a top gap, every row a bottom one; type 0 counts in dp, others in pixels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SpacingItemDecorationTest {
    @Test
    fun firstRowGetsTheTopGapAndType0ScalesByDensity() {
        // Measured and laid out so that getChildAt returns the two bound rows that getItemOffsets
        // is given.
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 500)
        }
        // Returns a top to bottom pair for rows 0 and 1, with a fresh State on each call.
        fun offsets(decoration: SpacingItemDecoration) = (0..1).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }.let { it.top to it.bottom }
        }
        // At xhdpi the density is 2, so 24 dp is 48 px.
        val dp = (24 * Resources.getSystem().displayMetrics.density).toInt()
        assertEquals(48, dp)
        assertEquals(listOf(dp to dp, 0 to dp), offsets(SpacingItemDecoration(24, 0)))
        // With type 1 the 24 is taken as pixels: 24 above row 0 and 24 below both rows.
        assertEquals(listOf(24 to 24, 0 to 24), offsets(SpacingItemDecoration(24, 1)))
    }
}

/*
 * Checks both forms of ViewTreeIterable: built with 4 and yieldViewTree it walks a view tree root
 * first, depth first, and built on a BufferedReader it yields the reader's lines.
 */
package app.ui2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.BufferedReader
import java.io.StringReader

/** A view tree is walked root first, depth first; a reader gives its lines. */
@RunWith(RobolectricTestRunner::class)
class ViewTreeIterableTest {

    @Test
    fun walksTheTreePreOrderAndReadsLines() {
        val context = RuntimeEnvironment.getApplication()
        val root = LinearLayout(context)
        val group = FrameLayout(context)
        val inner = View(context)
        val last = View(context)
        group.addView(inner)
        root.addView(group)
        root.addView(last)

        // The group's child comes before the root's second child, and a leaf on its own yields
        // only itself.
        assertEquals(listOf(root, group, inner, last), ViewTreeIterable(4, yieldViewTree(root)).toList())
        assertEquals(listOf(inner), ViewTreeIterable(4, yieldViewTree(inner)).toList())
        assertEquals(listOf("a", "b"), ViewTreeIterable(BufferedReader(StringReader("a\nb"))).toList())
    }
}

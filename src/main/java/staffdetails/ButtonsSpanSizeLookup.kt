package staffdetails

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Spans of the staff member's contact buttons (website, call, e-mail: only those with a value):
 * the buttons share the row evenly, each taking spanCount / item count spans (at least one).
 */
class ButtonsSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        maxOf(1, layoutManager.spanCount / maxOf(1, layoutManager.itemCount))
}

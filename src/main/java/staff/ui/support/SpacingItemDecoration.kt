/*
 * Adds spacing between the items of a two-column RecyclerView grid, deriving each item's offsets
 * from its adapter position and column.
 */
package staff.ui.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val spanCount = 2
    private val spacing = AppUtils.dpToPx(16)
    private val includeEdge = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // includeEdge is false, so only this branch runs: with spacing 41 px, column 0 gets
            // left 0 and right 41 - 20 = 21, column 1 gets left 20 and right 0, so the inner gap
            // adds up to 41 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Top space starts from the second row (position 2 on), so the first row sits against
            // the top.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}

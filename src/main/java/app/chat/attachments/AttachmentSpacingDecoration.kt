/*
 * Sets vertical spacing around attachment rows: 6 dp above and below by default, with the top
 * cleared when the helper's result for the child's adapter position is 0 and the bottom cleared
 * for the adapter's last position.
 */
package app.chat.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

class AttachmentSpacingDecoration: RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Converted once when the companion initializes and shared by every row.
         */
        private val SPACING_PX = AppUtils.dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Both edges start at the full gap; the branches below only ever clear one of them.
        outRect.top = SPACING_PX
        outRect.bottom = SPACING_PX

        when (com.bumptech.glide.d_2.O(parent.getChildAdapterPosition(view))) {
            0 -> outRect.top = 0
            else -> {
                val adapter = parent.adapter
                // Bottom is cleared only for the last position (itemCount - 1); without an adapter
                // the bottom gap stays.
                if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) outRect.bottom = 0
            }
        }
    }
}

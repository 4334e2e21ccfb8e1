/*
 * Gives each attachment item 6 dp of horizontal spacing on both sides, then clears one side
 * depending on what d_2.O returns for its adapter position.
 */
package app.attachments.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import com.bumptech.glide.d_2

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.apply {
            right = SPACING
            left = SPACING
        }

        val position = d_2.O(parent.getChildAdapterPosition(view))

        // A nonzero value clears the left inset; for zero, the right inset is cleared only when
        // the raw position is the adapter's last item.
        if (position != 0) {
            outRect.left = 0
        } else {
            // With no adapter attached both insets stay at SPACING.
            parent.adapter?.let { adapter ->
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.right = 0
                }
            }
        }
    }

    companion object {
        private val SPACING = AppUtils.dpToPx(6)
    }
}

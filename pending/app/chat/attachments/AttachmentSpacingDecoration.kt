package app.chat.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e1_2
import androidx.recyclerview.widget.t1_2
import app.ui.AppUtils

class AttachmentSpacingDecoration: e1_2() {

    companion object {
        private val SPACING_PX = AppUtils.dpToPx(6)
    }

    /**
     * Gives every item 6dp above and below, then removes the top gap on the first item.
     */
    override fun a(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: t1_2,
    ) {
        outRect.top = SPACING_PX
        outRect.bottom = SPACING_PX

        when (com.bumptech.glide.d_2.O(RecyclerView.I(view))) {
            0 -> outRect.top = 0
            else -> {
                val adapter = parent.adapter
                // Bottom is cleared only when the position equals adapter.a(); without an adapter
                // the bottom gap stays.
                if (adapter != null && RecyclerView.I(view) == adapter.a()) outRect.bottom = 0
            }
        }
    }
}

package staffdetails

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

/**
 * Spacing of the staff member sheet's contact buttons: a gap below every button but the last of
 * the itemCount the sheet had when it set the list up. The gap's size is not in the tree (8 dp).
 */
class DetailItemSpacing(private val itemCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            outRect.bottom = AppUtils.dpToPx(8)
        }
    }
}

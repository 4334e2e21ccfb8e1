/*
 * Adds vertical spacing to RecyclerView items: every item gets space below, and only the first
 * adapter item also gets space above. With unitType 0, spacing is treated as dp and converted with
 * the system display density; any other unitType uses it as raw pixels.
 */
package app.download

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int, private val unitType : Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when(unitType){
            0->{
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0)
                    // For example, spacing 8 at density 1.5 gives 12 pixels, and toInt truncates
                    // any fraction.
                    outRect.top = (spacing * Resources.getSystem().displayMetrics.density).toInt()
                outRect.bottom = (spacing * Resources.getSystem().displayMetrics.density).toInt()
            }
            else->{
                outRect.bottom = spacing

                // getChildAdapterPosition returns -1 for a view without a position, so such a view
                // gets no top space.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = spacing
                else
                    outRect.top = 0
            }
        }
    }
}

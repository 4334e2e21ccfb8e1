/*
 * Keeps the event tab strip in step with the snapped item of the events RecyclerView. Because
 * behavior is fixed to NOTIFY_ON_SCROLL, each onScrolled call asks the snap helper which child is
 * snapped and selects the tab at that adapter position.
 */
package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper as b2_2
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as l1_2
import androidx.recyclerview.widget.PagerSnapHelper as p0_2
import app.databinding3.HomeFeedBindingBase
import com.branelor.app.home.ui.HomeFragment

class SnapScrollListener(
    snapHelper: p0_2,
    val fragment: HomeFragment?
) : l1_2() {

    val snapHelper: b2_2 = snapHelper
    val behavior: ScrollNotifyMode = ScrollNotifyMode.NOTIFY_ON_SCROLL
    /**
     * Starts at -1, the value of RecyclerView.NO_POSITION.
     */
    var lastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (behavior === ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_IDLE
        ) selectSnappedTab(
            recyclerView
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior === ScrollNotifyMode.NOTIFY_ON_SCROLL) selectSnappedTab(recyclerView)
    }

    fun selectSnappedTab(recyclerView: RecyclerView) {
        // Falls back to NO_POSITION when there is no layout manager or no snapped view. getTabAt
        // returns null for that index, so no tab is selected.
        val pos = recyclerView.layoutManager?.let {
            this.snapHelper.findSnapView(it)
        }?.let { snappedView ->
            recyclerView.getChildLayoutPosition(snappedView)
        } ?: RecyclerView.NO_POSITION

        // Acting only on a change avoids selecting the same tab again on every scroll frame.
        if (lastPosition != pos) {
            if (fragment != null) {
                (fragment.getBinding() as HomeFeedBindingBase).tlNextEventsTabs.getTabAt(
                    pos
                )?.select()
            }
            lastPosition = pos
        }
    }
}

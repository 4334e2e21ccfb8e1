/*
 * Reacts to app bar scrolling for one of two fragments. When the bar is fully collapsed, it writes
 * Pair(false, false) into that fragment's view-model state. type ATHLETICS targets
 * AthleticsFragment, and any other value targets EventsFragment.
 */
package app.media.ui

import com.branelor.core_ui.BaseFragmentVM
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as e_2

class AppBarOffsetListener(val target: BaseFragmentVM<*>, val type: Int) :
    e_2 {

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // Any type other than ATHLETICS takes the else branch, so target must then be an
        // EventsFragment or the cast throws.
        if ((type == AppBarOffsetListener.ATHLETICS)) {
            val fragment = target as AthleticsFragment
            // Collapsed means the offset magnitude equals totalScrollRange; for example, a range
            // of 300 and an offset of -300. A null layout yields null, and nothing is written.
            val isCollapsed = layout?.let { Math.abs(verticalOffset) == it.totalScrollRange }
            if ((isCollapsed == true)) {
                fragment.viewModel._uiState.value = Pair(false, false)
            }
        } else {
            val fragment = target as EventsFragment
            val isCollapsed = layout?.let { Math.abs(verticalOffset) == it.totalScrollRange }
            if ((isCollapsed == true)) {
                fragment.viewModel.loadingState.value = Pair(false, false)
            }
        }
    }

    companion object {
        const val ATHLETICS = 0
    }
}

/*
 * Handles TabLayout selection for several screens, with kind choosing how target is cast and
 * updated. Selecting a tab either stores a filter index and reloads a paged data source, restyles
 * a FontTabLayout tab, posts the chosen page, or moves a pager to the tab's position; unselecting
 * only restyles FontTabLayout tabs.
 */
package app.classwork

import androidx.viewpager.widget.ViewPager
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core_ui.customviews.FontTabLayout
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.bumptech.glide.d_2
import com.google.android.material.tabs.TabLayout
import app.ui.databinding.BehaviorPagerBindingBase

// One listener class serves several tab layouts; kind selects the target's behaviour.
class TabCallbacks(
    val kind: Int,
    val target: Any,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (kind) {
            1 -> {
                val layout = target as FontTabLayout
                // tab!! throws on a null tab; positions without a text view are skipped.
                val view = layout.getTabTextView(tab!!.position)
                if (view != null) {
                    // Colour is set after the appearance, since a text appearance can bring its
                    // own colour.
                    view.setTextAppearance(layout.unselectedTextAppearance)
                    view.setTextColor(layout.tabTextColors)
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            // Kinds 0 and 4 read tab?.position, so a null tab is not rejected here as tab!! does
            // elsewhere.
            0 -> {
                val fragment = target as ClassworkListFragment
                val model = fragment.viewModel
                val index = d_2.O(tab?.position)
                // index must be a valid position in filters for the lookup below.
                model.filterState = index
                val filter = model.filters[index]
                val factory = model.assignmentsDataSourceFactory
                // Reloads the list only when the filter actually changed.
                if (filter != factory.filter) {
                    factory.filter = filter
                    // The filter is set before invalidate so the reload uses it.
                    factory.invalidate()
                }
            }
            1 -> {
                val layout = target as FontTabLayout
                val view = layout.getTabTextView(tab!!.position)
                if (view != null) {
                    view.setTextAppearance(layout.selectedTextAppearance)
                    view.setTextColor(layout.tabTextColors)
                }
            }
            2 -> {
                val fragment = target as PagesFragment
                val model = fragment.viewModel
                val position = tab!!.position
                val pages = model.pages.value
                // Skips a missing or shorter page list, e.g. position 3 with 2 pages posts
                // nothing.
                if (pages != null && position < pages.size) {
                    model.selectedPage.postValue(pages[position])
                }
            }
            3 -> {
                val fragment = target as BehaviorFragment
                (fragment.binding as BehaviorPagerBindingBase).pager.currentItem = tab!!.position
            }
            4 -> {
                val model = (target as StreamsFragment).viewModel
                val index = d_2.O(tab?.position)
                model.selectedTabIndex = index
                val listType = model.tabs[index]
                // Unlike kind 0, the list type is published through selectedTab even when the
                // filter is unchanged.
                model.selectedTab.value = listType
                val factory = model.streamsDataSourceFactory
                if (factory.filter != listType) {
                    factory.filter = listType
                    factory.invalidate()
                }
            }
            else -> {
                (target as ViewPager).currentItem = tab!!.position
            }
        }
    }
}

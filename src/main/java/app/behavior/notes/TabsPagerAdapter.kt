package app.behavior.notes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.behavior.model.TabsSetup
import com.branelor.pbis.behavior.BehaviorFragment

/**
 * Creates one page per entry in tabsSetup.fragments.
 */
class TabsPagerAdapter(fragment: BehaviorFragment, private val tabsSetup: TabsSetup) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabsSetup.fragments.size
    }

    /** Each page is its tab item's fragment, in the order the tabs are added. */
    override fun createFragment(position: Int): Fragment {
        return tabsSetup.fragments[position].fragment
    }
}

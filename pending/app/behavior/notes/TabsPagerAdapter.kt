package app.behavior.notes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.behavior.model.TabsSetup
import com.branelor.pbis.behavior.BehaviorFragment

/**
 * Creates one page per entry in tabsSetup.tabs.
 */
class TabsPagerAdapter(fragment: BehaviorFragment, private val tabsSetup: TabsSetup) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabsSetup.tabs.size
    }

    /**
     * Each tab string must exactly match a NotesTabsMode name, or valueOf throws
     * IllegalArgumentException.
     */
    override fun createFragment(position: Int): Fragment {
        val mode =
            ViewNotesPagerFragment.Companion.NotesTabsMode.valueOf(tabsSetup.tabs[position])
        return when (mode) {
            ViewNotesPagerFragment.Companion.NotesTabsMode.STUDENTS -> TODO()
            ViewNotesPagerFragment.Companion.NotesTabsMode.TEAM -> TODO()
        }
    }
}

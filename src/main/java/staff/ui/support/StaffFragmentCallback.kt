/*
 * Acts as a one-argument callback whose meaning is fixed by caseId at creation: 0 forwards
 * staff-type navigation filters, 1 applies a staff level and restyles the toolbar filter icon, 2
 * shows a new paged list, 3 toggles the list and empty text once loading ends, and other ids
 * select a level. Each case casts the untyped argument to the type it expects, so a wrong type
 * throws ClassCastException.
 */
package staff.ui.support

import android.view.View
import app.core.LoadingResource
import app.core.Resource
import app.home.sections.IdentifiedName
import app.ui.AppUtils
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sanardo.R
import dining.DiningTitle
import feed.FeedItemType
import androidx.paging.PagedList

internal class StaffFragmentCallback(private val fragment: StaffFragment, private val caseId: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val staffNavigationAction = p1 as DiningTitle
                // Titles of any other FeedItemType become null here and are ignored.
                val staffNavigationActionFiltered =
                    staffNavigationAction.takeIf { it.type == FeedItemType.STAFF }
                staffNavigationActionFiltered?.let {
                    fragment.getViewModel().setStaffNavigationAction(it.filters)
                }
            }

            1 -> handlerCase(p1)
            2 -> {
                val callback = p1 as PagedList<StaffMemberUI>?
                fragment.adapter.submitList(callback)
                // Each newly submitted list starts at its first row; a null list is accepted.
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            3 -> {
                // A null resource also counts as not loading; an empty or null current list shows
                // titleText instead of the list.
                if ((p1 as Resource<*>?) !is LoadingResource) {
                    fragment.binding.recyclerView.visibility =
                        if (fragment.adapter.currentList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    fragment.binding.titleText.visibility =
                        if (fragment.adapter.currentList?.isNotEmpty() == true) View.GONE else View.VISIBLE
                }
            }

            else -> handlerCase(p1)
        }
    }

    /**
     * Case 1 applies the level only when networkState holds a value that is not loading; any other
     * caseId forces the level with !!, so a null argument throws.
     */
    private fun handlerCase(p1: Any?) {
        val staffLevel = p1 as IdentifiedName?
        when (caseId) {
            1 -> {
                (fragment.getViewModel().networkState.value)?.takeIf {
                    it !is LoadingResource
                }?.run {
                    fragment.getViewModel().selectStaff(staffLevel)
                }
                fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)?.also {
                    it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha 255 marks an active filter; 25 leaves the circle faint when the level
                    // is null.
                    it.background.alpha = if (staffLevel != null) 255 else 25
                }
                fragment.binding.toolbar.menu.findItem(R.id.menu_filter).icon?.also { menuItemIcon ->
                    menuItemIcon.setTint(
                        AppUtils.resolveThemeAttr(
                            fragment.requireContext(),
                            if (staffLevel != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                        )
                    )
                }
            }

            else -> fragment.getViewModel().selectStaff(staffLevel!!)
        }
    }
}

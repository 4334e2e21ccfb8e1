/*
 * Reacts when a search action view opens and closes. Kind 0 reloads the documents list on collapse
 * and does nothing on expand. Any other kind drops the filter item from the staff toolbar on
 * expand, and on collapse rebuilds the toolbar menu, sets the selected staff list again and clears
 * a non-empty search. Both callbacks return true, so the expand or collapse goes ahead.
 */
package app.ui2

import android.view.MenuItem
import app.documents.DocumentsFragmentListener
import app.binding.staff.StaffFragmentBinding
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.sanardo.R

/**
 * Shared MenuItem expand/collapse listener.
 *
 * Kind 0 serves the documents list, any other kind serves `StaffFragment`.
 */
class SearchMenuListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                (target as DocumentsFragmentListener).fragment.listViewModel.loadDocuments(
                    true
                )
            }

            else -> {
                val fragment = target as StaffFragment
                val binding = StaffFragment.getBinding(fragment)
                // Clearing first keeps inflateMenu from adding the staff menu's items beside the
                // old ones.
                binding.toolbar.getMenu().clear()
                (fragment.binding as StaffFragmentBinding).toolbar.inflateMenu(R.menu.staff_menu)
                // The new menu's search item and view get their listeners, its filter item the section's filters.
                fragment.setupMenu()
                // Writes the current value back to itself, so the list is set again after the menu
                // is rebuilt.
                fragment.viewModel.selectedStaffList.run { value = value }
                if (fragment.searchQuery.isNotEmpty()) {
                    fragment.viewModel.search.onClear.invoke()
                }
            }
        }
        return true
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        return when (kind) {
            0 -> {
                true
            }
            else -> {
                val fragment = target as StaffFragment
                StaffFragment.getBinding(fragment).toolbar.getMenu().removeItem(R.id.menu_filter)
                true
            }
        }
    }
}

package activity.flows

import androidx.fragment.app.FragmentManager
import app.home.sections.IdentifiedName
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * The athletics team-sport filter sheet (ClickHandler 25): a multiple choice over the items with
 * the selected ones checked; the chosen items go to onFiltersSelected.
 */
fun SelectionBottomSheetDialog.Companion.getNewDialog(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<out IdentifiedName>,
    selectedItems: Array<out IdentifiedName>,
    onFiltersSelected: (List<IdentifiedName>) -> Unit,
) = show(fragmentManager, title, items, selectedItems, singleSelection = false, multipleCallback = onFiltersSelected)

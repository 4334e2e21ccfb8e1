package activity.flows

import androidx.fragment.app.FragmentManager
import app.home.sections.IdentifiedName
import app.home.sections.Notification2
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * The athletics team-sport filter sheet (ClickHandler 25): a multiple choice over the items with
 * the selected ones checked; the chosen items go to onFiltersSelected. Nothing reports a result
 * back to the sheet, so a confirmed choice closes it at once.
 */
fun SelectionBottomSheetDialog.Companion.getNewDialog(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<out IdentifiedName>,
    selectedItems: Array<out IdentifiedName>,
    onFiltersSelected: (List<IdentifiedName>) -> Unit,
) = show(fragmentManager, title, items, selectedItems, singleSelection = false, isSavingActive = false, multipleCallback = onFiltersSelected)

/**
 * The notification groups' sheet (notificationsCollectCoroutine): a multiple choice over the items
 * with the selected ones checked; saving goes to onSelectionSaved.
 */
fun SelectionBottomSheetDialog.Companion.newInstance(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<out IdentifiedName>,
    selectedItems: Array<out IdentifiedName>,
) = show(fragmentManager, title, items, selectedItems, singleSelection = false)

/** The initial and the saved choice of the notification groups' sheet (its onSelectionChange). */
var SelectionBottomSheetDialog<IdentifiedName>.onSelectionSaved: (List<Notification2>, List<Notification2>) -> Unit
    get() = { old, new -> onSelectionChange(old, new) }
    set(value) {
        onSelectionChange = { old, new -> value(old.filterIsInstance<Notification2>(), new.filterIsInstance<Notification2>()) }
    }

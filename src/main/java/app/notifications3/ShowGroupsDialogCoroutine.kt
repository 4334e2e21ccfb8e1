/*
 * Loads the notification groups and shows them in a selection bottom sheet; on Save it sends the
 * before and after selections to the view model and reports the result. It suspends while loading,
 * so NotificationsClickListener starts it in the fragment's lifecycleScope.
 */
package app.notifications3

import androidx.lifecycle.lifecycleScope
import app.core.ErrorResource
import app.core.SuccessResource
import app.home.sections.Notification2
import app.settings.databinding.NotificationsBindingBase
import app.ui.showDefaultSnackbarRes
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import activity.flows.newInstance
import activity.flows.onSelectionSaved
import kotlinx.coroutines.launch
import app.home.sections.IdentifiedName

suspend fun showGroupsDialog(fragment: NotificationsSettingsFragment) {
    // The groups as stored now; the sheet lists them and starts with the subscribed ones checked.
    val groups: MutableList<Notification2> = fragment.notificationsViewModel.loadNotificationGroups().toMutableList()
    val dialog: SelectionBottomSheetDialog<IdentifiedName> = SelectionBottomSheetDialog.newInstance(
        fragment.parentFragmentManager,
        fragment.resources.getString(R.string.groups),
        fragment.notificationsViewModel.groupsByTenants(groups).toTypedArray(),
        groups.filter { it.isChecked }.toTypedArray<Notification2>()
    )
    // The sheet's Save hands over the groups checked before and those checked now.
    dialog.onSelectionSaved = { initial, selected ->
        fragment.lifecycleScope.launch {
            val next = fragment.notificationsViewModel.updateSubscriptions(initial, selected)
            // The success and error checks are separate, so a result that is neither leaves the
            // sheet open and unchanged.
            if (next is SuccessResource) {
                // Success data must be a Number, and its Int value goes to showDefaultSnackbarRes;
                // the sheet is dismissed before any snackbar appears on the fragment root.
                val text = (next.data as Number).toInt()
                dialog.dismiss()
                if (com.bumptech.glide.d_2.C(text)) {
                    (fragment.binding as NotificationsBindingBase).root.showDefaultSnackbarRes(text)
                }
            }
            if (next is ErrorResource) {
                // On error the snackbar appears on the sheet's own view, and is skipped if the
                // sheet has none; the confirm button is then reset to the Save label.
                val error = next.data as Int?
                val view = dialog.view
                if (view != null) {
                    view.showDefaultSnackbarRes(
                        com.bumptech.glide.d_2.O(error),
                        true
                    )
                }
                dialog.updateConfirmButton(fragment.getString(R.string.save), null)
            }
        }
    }
}

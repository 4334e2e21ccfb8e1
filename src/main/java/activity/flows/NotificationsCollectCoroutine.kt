/*
 * Collects the shared menu's open-notifications events and, for each one whose content is not yet
 * handled, shows a bottom sheet for choosing among the loaded notification settings. Saving
 * launches a subscription update: success dismisses the sheet and may show a snackbar, while an
 * error keeps it open and updates its confirm button.
 */
package activity.flows

import androidx.lifecycle.lifecycleScope
import app.core.ErrorResource
import app.core.SuccessResource
import app.ui.AppUtils
import logging.Logger
import app.support.hasValue
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Reacting to the event from Notifications Items
 */
suspend fun notificationsCollectCoroutine(
    activity: MainActivity,
) = activity.sharedMenuViewModel.openNotificationsSection.collect { openNotificationsSectionEvent ->
    Logger.log("ENTER SECTION BOTTOM with Event: ${openNotificationsSectionEvent.data}")
    // A null from getContentIfNotHandled skips the event; the content value itself is never read.
    openNotificationsSectionEvent.getContentIfNotHandled()?.let { isSectionEntering ->
        val viewModel = activity.viewModel
        val notifications =
            ArrayList(viewModel.loadNotificationSettings())
        // Held in a Ref so the save callback reads it later; true only when this code preselected
        // an entry.
        val changes = Ref.BooleanRef()
        val firstNotification = notifications.firstOrNull()
        // With nothing selected yet, preselect the first notification
        if (notifications.all { !it.isSelected }) {
            changes.element = true
            // With an empty list, all() is still true, so changes becomes true while nothing gets
            // selected.
            firstNotification?.isSelected = true
        }

        val future = SelectionBottomSheetDialog.newInstance(
            activity.supportFragmentManager,
            activity.resources.getString(R.string.push_notifications_get),
            viewModel.geClassItemsAndNotifications(notifications),
            notifications.filter { it.isSelected }
                .toTypedArray(),
        )

        // The update runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        future.onSelectionSaved = { old, new ->
            activity.lifecycleScope.launch {
                val response = viewModel.updateSubscriptions(
                    old,
                    new,
                    changes.element,
                )
                when (response) {
                    is SuccessResource -> {
                        // Success data is cast to Number and used as the snackbar message
                        // resource; any other type throws here.
                        val messageRes = (response.data as Number).toInt()
                        future.dismiss()
                        // The sheet is already dismissed; hasValue only decides whether a snackbar
                        // follows.
                        if (messageRes.hasValue()) {
                            AppUtils.showSnackbarRes(
                                activity.binding.root,
                                messageRes,
                                false,
                                14,
                            )
                        }
                    }

                    is ErrorResource -> {
                        // Error data may be null; the sheet stays open and its confirm button gets
                        // the save label with that message.
                        val errorMessage = response.data as Int?
                        val buttonName = activity.getString(R.string.save)
                        future.updateConfirmButton(buttonName, errorMessage)
                    }

                    else -> Unit
                }
            }
        }
    }
}

/*
 * Holds one callback class whose constructor code `kind` picks the branch in the methods that
 * check it, while `first` and `second` carry the receiver and the argument each branch casts to.
 * The branches remove uploaded event rows or log dropped-event counts, pass a result on or drop a
 * pending request, and stop a swipe-refresh spinner before reloading. `onCheckedChanged`,
 * `launchIntent` and `forwardEvent` never read `kind`, so only the types of `first` and `second`
 * matter there. A pair of the wrong types fails with a ClassCastException the first time that
 * callback runs.
 */
package app.ui.listeners

import actions.IndexedAction
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.sections.IdentifiedName
import batch.BatchOperation
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.bumptech.glide.d_2
import com.google.android.material.chip.ChipGroup
import continuations.IndexedContinuation
import directory.DirectoryResult
import directory.DirectoryResultHandler
import events.DropReason
import app.documents.search.DocumentsGateway
import intents.IntentDispatcher
import intents.IntentProcessor
import intents.PendingRequests
import mappers.NotificationsMapper
import scopes.LifecycleScopes
import storage.BaseBinding3
import tasks.ResultTask
import tasks.TaskCallback
import tasks.TaskListener
import upload.DroppedEventRecord
import upload.EventUploader
import utils.ListUtils

/**
 * Shared callback implementation; [kind] selects which action runs and
 * [first] / [second] hold the values that action works on.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) :
    DocumentsGateway, NotificationsMapper, BatchOperation, DirectoryResultHandler, TaskListener, TaskCallback {

    /**
     * Returns null on both paths; kind 3 expects an EventUploader plus an iterable of ids, and any
     * other kind expects an EventUploader plus a map from string key to count.
     */
    override fun applyBatch(): Any? {
        return when (kind) {
            3 -> {
                val outer = first as EventUploader
                val events = second as Iterable<*>
                val eventStore = outer.eventStore as BaseBinding3
                // With no ids the DELETE is never compiled or run, so an empty batch does not
                // touch the store.
                if (events.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + BaseBinding3.toInClause(events)
                    eventStore.database().compileStatement(statement).execute()
                }
                null
            }
            else -> {
                val outer = first as EventUploader
                val map = second as Map<String, Int>
                // Writes one record per map entry; an entry with value 3 becomes a record with
                // count 3L, the entry's key, and the INVALID_PAYLOD reason.
                for (entry in map.entries) {
                    val count = entry.value.toLong()
                    val metricsStore = outer.metricsStore as BaseBinding3
                    metricsStore.record(
                        DroppedEventRecord(
                            count,
                            entry.key,
                            DropReason.INVALID_PAYLOD
                        )
                    )
                }
                null
            }
        }
    }

    /**
     * The chip's position among the group's children indexes `filters`, so the array must follow
     * chip order; if the checked chip is the third child, the filter is `filters[2].id`. With no
     * chips checked, or a negative first id, the filter is set to null.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: ArrayList<Int>) {
        val outer = first as FiltersBottomSheetDialog
        val filters = second as Array<IdentifiedName>
        if (checkedIds.isEmpty()) {
            outer.viewModel.selectedFilter.k(null)
        } else {
            val checkedId = ListUtils.first(checkedIds)
            if (checkedId > -1) {
                outer.viewModel.selectedFilter.k(filters[group.indexOfChild(group.findViewById<View>(checkedId))].id)
            } else {
                outer.viewModel.selectedFilter.k(null)
            }
        }
    }

    override fun handleResult(holder: ResultTask): Any? {

        return when (kind) {
            7 -> {
                val outer = first as Context
                val activity = second as Intent
                // A 402 result is handed on to the dispatcher when it is enabled
                if (LifecycleScopes.isEnabled() && (holder.getResultValue() as Int) == 402) {
                    IntentDispatcher.dispatch(outer, activity).chain(IndexedAction(10), IndexedContinuation(5))
                } else {
                    // Any result other than 402, or any result while dispatch is disabled, goes on
                    // unchanged.
                    holder
                }
            }

            else -> {
                val notifier = first as PendingRequests
                val ownPid = second as String
                // Removing the entry and returning both happen while holding the PendingRequests
                // monitor, so other code locking the same object waits until the entry is gone.
                synchronized(notifier) {
                    notifier.requests.remove(ownPid)
                    holder
                }
            }
        }
    }

    /**
     * The task argument is not read; the stored Intent is passed to `finish` on the stored
     * processor.
     */
    override fun launchIntent(task: ResultTask) {

        val outer = first as IntentProcessor
        val activity = second as Intent
        outer.finish(activity)

    }

    override fun forwardEvent(result: DirectoryResult) {
        val outer = first as DirectoryResultHandler
        val s = second as DirectoryResultHandler
        // Forwards to both handlers in order; if the first one throws, the second never receives
        // the result.
        outer.forwardEvent(result)
        s.forwardEvent(result)
    }

    override fun onSwipeRefresh() {

        when (kind) {
            1 -> {
                val view = first as SwipeRefreshLayout
                val function = second as Function0<Unit>
                // The spinner is cleared before the callback runs, so a callback that starts a new
                // refresh is not cancelled by this call.
                view.setRefreshing(false)
                function.invoke()
            }

            else -> {
                val outer = first as DocumentsFragment
                val deps = second as SwipeRefreshLayout
                val listViewModel = outer.listViewModel
                // Two of the three paths call `openFolder` with the current folder's id;
                // `loadDocuments` runs only when both checks pass.
                if (d_2.H(listViewModel.folderPathState.value)) {
                    if (d_2.R((listViewModel.currentFolderState.d() as DocumentFolder?)?.rootDirectory)) {
                        listViewModel.loadDocuments()
                    } else {
                        listViewModel.openFolder(d_2.P((listViewModel.currentFolderState.d() as DocumentFolder?)?.id))
                    }
                } else {
                    listViewModel.openFolder(d_2.P((listViewModel.currentFolderState.d() as DocumentFolder?)?.id))
                }
                // The spinner is cleared after the reload call returns, whichever path was taken.
                deps.setRefreshing(false)
                Unit
            }
        }
    }

}

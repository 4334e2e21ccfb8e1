/*
 * Handles one of three events for the notifications screen, chosen by variant: 0 submits a new
 * paged list to the adapter, 1 refreshes the listing when the notifications title is picked, and
 * any other value is read as a resource state.
 */
package notifications

import androidx.paging.PagedList as DiningItemList
import android.view.View
import callbacks.DocumentClickHandler
import com.branelor.media.notifications.ui.NotificationsFragment
import dining.DiningTitle
import feed.FeedItemType
import app.core.LoadingResource
import app.core.Resource
import app.notifications.model.Notification

class NotificationsFragmentCallback(
    private val fragment: NotificationsFragment,
    private val variant: Int
) : DocumentClickHandler {
    override fun invoke(value: Any) {
        when (variant) {
            0 -> {
                fragment.adapter.submitList(value as DiningItemList<Notification>)
            }
            1 -> {
                if ((value as DiningTitle).type == FeedItemType.NOTIFICATIONS) {
                    fragment.notificationsViewModel.listActions.refresh.invoke()
                }
            }
            else -> {
                // Once the resource is no longer loading, the list shows if the adapter holds
                // items and the empty text shows otherwise; a null current list counts as empty.
                if ((value as Resource<*>) !is LoadingResource<*>) {
                    fragment.binding.recyclerView.visibility =
                        if (fragment.adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE

                    fragment.binding.emptyText.visibility =
                        if (fragment.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

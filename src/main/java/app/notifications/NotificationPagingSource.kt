/*
 * Fetches a single notifications page, fixed at construction, through the repository's API and
 * maps the response into a NotificationsList. Each entry pairs a message with month-day text, and
 * the paging totals come from PagingMetaFactory.
 */
package app.notifications

import com.branelor.api.models.PagingMeta
import com.branelor.media.notifications.provider.repository.models.NotificationListResponse
import app.flow.source.LayoutSource
import app.notifications.model.Notification as Notification2
import app.notifications.model.NotificationsList
import meta.PagingMetaFactory
import java.util.ArrayList

class NotificationPagingSource(
    private val repository: NotificationRepository,
    private val pageSize: Int,
    private val pageNumber: Int
) : LayoutSource<NotificationListResponse, NotificationsList, NotificationsList?, NotificationsList>() {

    /**
     * Each instance always requests the same page number and size.
     */
    override suspend fun fetch() = repository.run { api.fetchNotifications(pageNumber, pageSize) }

    /**
     * Ignores its argument and returns an empty list with both totals set to 1.
     */
    override fun mapOutput(output: NotificationsList?) = NotificationsList(emptyList(), 1, 1)

    /**
     * A null message becomes empty, and the date joins month and day with a space, so month "Mar"
     * and day 5 give "Mar 5".
     */
    override fun mapInput(input: NotificationListResponse?): NotificationsList {
        val notifications = ArrayList<Notification2>()
        input?.notifications?.map { response ->
            notifications.add(Notification2(response.message.orEmpty(), String.format("%s %s", response.month, response.day)))
        }
        // Totals derive from the response meta, the count of mapped items and the page size; a
        // null input gives zero items.
        val meta: PagingMeta = PagingMetaFactory.create(input?.meta, notifications.size, pageSize)
        return NotificationsList(
            totalPages = meta.totalPages, totalCount = meta.totalCount, notifications = notifications
        )
    }

    override fun isLocal() = false

}

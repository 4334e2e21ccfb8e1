/*
 * Adapts a NotificationRepository to the integer-keyed page source. Each page request builds a
 * NotificationPagingSource for that page number and size and returns its flow. Results are read by
 * casting the untyped data to NotificationsList.
 */
package notificationlist

import app.notifications.model.NotificationsList
import app.notifications.NotificationPagingSource
import app.notifications.NotificationRepository
import app.paging2.IntKeyPageSource
import app.core.Resource2
import kotlinx.coroutines.flow.Flow

class RepositoryPagingSource(
    val repository: NotificationRepository,
) : IntKeyPageSource() {
    override fun fetchPage(
        pageNumber: Int,
        pageSize: Int,
    ): Flow<Resource2<*>> = NotificationPagingSource(repository, pageSize, pageNumber).flow

    /**
     * The cast is unchecked, so data of any other type throws ClassCastException.
     */
    override fun itemKeyOf(data: Any) = (data as NotificationsList).totalCount

    override fun toItems(data: Any): List<Any?> = (data as NotificationsList).notifications

    override fun itemPositionOf(data: Any) = (data as NotificationsList).totalPages
}

package notificationlist

import app.notifications.model.NotificationsList
import app.notifications.NotificationPagingSource
import app.notifications.NotificationRepository
import app.paging2.IntKeyPageSource

class RepositoryPagingSource(
    val repository: NotificationRepository,
) : IntKeyPageSource<NotificationsList>() {
    /**
     * A new NotificationPagingSource is built per request, so no paging state carries over between
     * pages.
     */
    override fun fetchPage(
        pageNumber: Int,
        pageSize: Int,
    ) = NotificationPagingSource(repository, pageSize, pageNumber).flow

    override fun itemKeyOf(data: NotificationsList) = data.totalCount

    /**
     * The page's items are the notifications list exactly as returned.
     */
    override fun toItems(data: NotificationsList) = data.notifications

    override fun itemPositionOf(data: NotificationsList) = data.totalPages
}

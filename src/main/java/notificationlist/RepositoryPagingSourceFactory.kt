/*
 * A PagingViewModel, constructed with 0, whose primary state is a RepositoryPagingSource over the
 * given repository.
 */
package notificationlist

import app.notifications.NotificationRepository
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel

class RepositoryPagingSourceFactory(
    val repository: NotificationRepository,
) : PagingViewModel(0) {
    override fun createPrimaryState(): IntKeyPageSource = RepositoryPagingSource(repository)
}

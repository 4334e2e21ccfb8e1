package datasource

import app.core.Resource2
import app.media.mapping.MappingPagingSource
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel
import eventmodels.EventsPage
import events.EventsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sources of the events list; sportId (the selected filter) and timestamp (the day, yyyy-MM-dd)
 * are read when a source is made.
 */
class EventsDataSourceFactory(val repository: EventsRepository) : PagingViewModel(0) {
    var sportId: Long? = null
    var timestamp: String? = null

    override fun createPrimaryState(): IntKeyPageSource = EventsPageSource(repository, sportId, timestamp)
}

/** Pages of a day's events through MappingPagingSource kind 1. */
class EventsPageSource(
    private val repository: EventsRepository,
    private val filterId: Long?,
    private val date: String?,
) : IntKeyPageSource() {
    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(page: Int, size: Int): Flow<Resource2<*>> =
        MappingPagingSource(repository, size, filterId, date, page).flow as Flow<Resource2<*>>

    override fun toItems(data: Any): List<Any?> = (data as EventsPage).events

    override fun itemKeyOf(data: Any): Int = (data as EventsPage).totalCount

    override fun itemPositionOf(data: Any): Int = (data as EventsPage).totalPages
}

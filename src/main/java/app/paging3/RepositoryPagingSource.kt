/*
 * Loads repository data by integer range through RangeFlowFetcher, using the fixed limit and
 * cursor, and reads items, key and position from each loaded PageData.
 */
package app.paging3

import app.model.base.PageData
import app.paging2.IntKeyPageSource
import app.repository.DataRepository
import app.repository.RangeFlowFetcher
import app.core.Resource2
import kotlinx.coroutines.flow.Flow

class RepositoryPagingSource(
    val repository: DataRepository,
    val cursor : Long?,
    val limit : Long
) : IntKeyPageSource() {

    override fun fetchPage(start: Int, end: Int): Flow<Resource2<*>> =
        RangeFlowFetcher(repository, limit, cursor, start, end).flow

    /**
     * These three overrides all cast data to PageData, so any other payload throws
     * ClassCastException.
     */
    override fun toItems(data: Any): List<Any?> =
        (data as PageData<*, *>).items

    override fun itemKeyOf(data: Any): Int =
        (data as PageData<*, *>).key

    override fun itemPositionOf(data: Any): Int =
        (data as PageData<*, *>).position
}

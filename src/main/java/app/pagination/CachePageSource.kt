/*
 * Pages a live feed by integer key. Each page request builds a PagedFetcher for that key with the
 * cache id, and the returned data is read back as a LiveFeedPage for its items, key and position.
 */
package app.pagination

import feed.LiveFeedPage
import app.core.Resource2
import app.paging.PagedFetcher
import app.paging.RemoteSource
import app.paging2.IntKeyPageSource
import kotlinx.coroutines.flow.Flow

class CachePageSource(
    private val repository: RemoteSource,
    private val cacheId: Long?
) : IntKeyPageSource() {

    override fun fetchPage(key: Int, pageSize: Int): Flow<Resource2<*>> = PagedFetcher(
        repository, pageSize, cacheId, key, 0
    ).flow

    /**
     * These casts throw ClassCastException if the data is not a LiveFeedPage.
     */
    override fun toItems(data: Any): List<Any?> = (data as LiveFeedPage).items

    override fun itemKeyOf(data: Any): Int = (data as LiveFeedPage).key

    override fun itemPositionOf(data: Any): Int = (data as LiveFeedPage).position
}

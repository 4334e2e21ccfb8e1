package app.pagination

import app.feed.LiveFeedPage
import app.paging.PagedFetcher
import app.paging.RemoteSource
import app.paging2.IntKeyPageSource
import kotlinx.coroutines.flow.Flow

class CachePageSource(
    private val repository: RemoteSource,
    private val cacheId: Long?
) : IntKeyPageSource<LiveFeedPage>() {

    /**
     * Each page request builds a fresh fetcher for this key and page size, scoped to the cacheId
     * fixed at construction.
     */
    override fun fetchPage(key: Int, pageSize: Int): Flow<LiveFeedPage?> = PagedFetcher(
        repository, pageSize, cacheId, key, 0
    ).flow

    /**
     * A null result from data.items is passed through unchanged.
     */
    override fun getData(data: LiveFeedPage): List<Any>? = data.items

    override fun getItemKey(data: LiveFeedPage): Int = data.key

    override fun getItemPosition(data: LiveFeedPage): Int = data.position
}

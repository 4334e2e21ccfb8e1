/*
 * Builds the primary page source from the repository and the value cacheId holds at creation time,
 * so later changes reach only sources created afterwards.
 */
package app.pagination

import app.paging.RemoteSource
import app.paging2.PagingViewModel

class PageSourceFactory(
    private val repository: RemoteSource
) : PagingViewModel(0) {
    var cacheId: Long? = null

    override fun createPrimaryState(): CachePageSource = CachePageSource(repository, cacheId)
}

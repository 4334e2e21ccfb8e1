package app.newssource

import app.core.Resource2
import app.paging.PagedFetcher
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel
import directory.page.DirectoryPage
import kotlinx.coroutines.flow.Flow
import news.data.NewsArticlesRepository

/** Sources of the news list; filterId (the selected filter) is read when a source is made. */
class NewsDataSourceFactory(val repository: NewsArticlesRepository) : PagingViewModel(0) {
    var filterId: Long? = null

    override fun createPrimaryState(): IntKeyPageSource = NewsPageSource(repository, filterId)
}

/** Pages of news articles through PagedFetcher kind 3. */
class NewsPageSource(
    private val repository: NewsArticlesRepository,
    private val filterId: Long?,
) : IntKeyPageSource() {
    override fun fetchPage(page: Int, size: Int): Flow<Resource2<*>> =
        PagedFetcher(repository, size, filterId, page, 3).flow

    override fun toItems(data: Any): List<Any?> = (data as DirectoryPage).directory

    override fun itemKeyOf(data: Any): Int = (data as DirectoryPage).pageSize

    override fun itemPositionOf(data: Any): Int = (data as DirectoryPage).pageNo
}

package datasource

import app.core.Resource2
import app.paging.PagedFetcher
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel
import app.workdb.FormRepository
import forms.FormsPage
import kotlinx.coroutines.flow.Flow

/** Sources of the forms v2 list; the search text is read when a source is made. */
class FormsDataSourceFactory(val repository: FormRepository) : PagingViewModel(0) {
    var query: String? = null

    override fun createPrimaryState(): IntKeyPageSource = FormsPageSource(repository, query)

    /** A new search text reloads the list from its first page. */
    fun handleSearch(text: String) {
        query = text
        invalidate()
    }

    fun refresh() = invalidate()

    fun retry() = runPendingCallback()

    fun clearJobs() = clearCallback()
}

/** Pages of forms through PagedFetcher kind 2. */
class FormsPageSource(
    private val repository: FormRepository,
    private val query: String?,
) : IntKeyPageSource() {
    override fun fetchPage(page: Int, size: Int): Flow<Resource2<*>> =
        PagedFetcher(repository, size, page, query).flow

    override fun toItems(data: Any): List<Any?> = (data as FormsPage).forms

    override fun itemKeyOf(data: Any): Int = (data as FormsPage).totalCount

    override fun itemPositionOf(data: Any): Int = (data as FormsPage).totalPages
}

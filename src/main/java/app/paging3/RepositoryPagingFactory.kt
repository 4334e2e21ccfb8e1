/*
 * Makes a new RepositoryPagingSource per createPrimaryState call, so changes to startCursor or
 * orgId reach only sources created afterward.
 */
package app.paging3

import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel
import app.repository.DataRepository
import com.bumptech.glide.d_2

class RepositoryPagingFactory(
    val repository: DataRepository,
) : PagingViewModel(0) {
    var startCursor: Long? = null
    var orgId: Long? = null

    override fun createPrimaryState(): IntKeyPageSource {
        val limit = startCursor
        val cursor = d_2.P(orgId)
        // startCursor becomes the source's cursor; d_2.P(orgId) becomes its limit.
        return RepositoryPagingSource(
            repository = repository,
            cursor = limit,
            limit = cursor,
        )
    }
}

/*
 * Supplies paged post sources; each `createSecondaryState` call builds a `StreamPagingSource` from
 * the repository, mapper and current filter.
 */
package app.posts.feed

import app.paging2.PagingViewModel
import app.paging2.StringKeyPageSource
import de.PostFilter
import xd.PostsRepository
import app.submitassignment.AttachmentListMapper

class PostsDataSourceFactory(
    private val mapper: AttachmentListMapper,
    private val repository: PostsRepository,
) : PagingViewModel(1) {

    /**
     * Read only when a source is built, so a change affects later sources only.
     */
    var filter = PostFilter.ALL_POSTS

    override fun createSecondaryState(): StringKeyPageSource {
        return StreamPagingSource(
            repository,
            mapper,
            filter
        )
    }
}

/*
 * Creates a classwork pager for a paging view model, handing it the mapper and repository and
 * using the current filter's enum name as the pager's stream id argument.
 */
package classwork

import com.branelor.rooms.streams.provider.domain.StreamFilter
import com.branelor.rooms.streams.provider.domain.StreamList
import app.assignment.AssessmentItem
import app.paging2.PagingViewModel
import app.submitassignment.AttachmentListMapper
import xd.PostsRepository

class StreamPagingFactory(
	private val mapper: AttachmentListMapper,
	private val repository: PostsRepository
) : PagingViewModel(1) {

	/**
	 * Read only when createSecondaryState runs, so a change affects only pagers created
	 * afterwards.
	 */
	var filter: StreamFilter = StreamFilter.FILTER_CREATED

	override fun createSecondaryState() = StreamClassworkPager(mapper, repository, filter.name)

}

package app.repository

import app.flow.source.LayoutSource
import app.model.base.PageData
import app.school.feed.ValsaLin
import com.branelor.app.home.combined.provider.api.models.ValsaLinListDTO
import com.branelor.app.home.provider.api.models.ValsaLinResponse
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.d_2
import feed.LiveFeedImage
import feed.LiveFeedItem
import meta.PagingMetaFactory

/**
 * The range source that fetches one page (page number and size) of a section's combined feed,
 * optionally of one filter, with no local cache; LayoutSource treats it as not local.
 */
class RangeFlowFetcher(
    private val repository: DataRepository,
    private val sectionId: Long,
    private val filterId: Long?,
    private val page: Int,
    private val pageSize: Int,
) : LayoutSource<ValsaLinListDTO, PageData<Any, ValsaLinListDTO>, PageData<Any, ValsaLinListDTO>?, PageData<Any, ValsaLinListDTO>>() {

    override suspend fun fetch() = repository.api.fetchCombinedFeeds(sectionId, filterId, page, pageSize, MAX_IMAGES)

    /** Missing strings become empty; totals from the meta, else the page's own count. */
    override fun mapInput(output: ValsaLinListDTO?): PageData<Any, ValsaLinListDTO> {
        val items = output?.combinedFeeds.orEmpty().map { it.toValsaLin().toFeedRow() }
        val meta = PagingMetaFactory.create(output?.meta, items.size, pageSize)
        return PageData(items, meta.totalCount, meta.totalPages)
    }

    override fun mapOutput(input: PageData<Any, ValsaLinListDTO>?) = input ?: PageData(emptyList(), 0, 0)

    companion object {
        /** Images asked per post, as the live feed asks. */
        const val MAX_IMAGES = 10
    }
}

/** A combined feed's post as the feeds show it: missing strings become empty, a missing id 0. */
fun ValsaLinResponse.toValsaLin() = ValsaLin(
    d_2.P(id), title ?: "", content ?: "", content_text ?: "", status ?: "",
    time_ago ?: "", author ?: "", author_avatar ?: "", cover_image ?: "", link ?: "",
    source ?: "", live_feed_images, gallery_images, image_large ?: ""
)

/** A combined feed's post as its list's rows take it (ValsaLinAdapter): a live feed post as a live feed row, any other as a news row. */
fun ValsaLin.toFeedRow(): Any = if (source == "live_feed") LiveFeedItem(id, status, author, time_ago, author_avatar,
    live_feed_images.orEmpty().map { LiveFeedImage(d_2.P(it.id), it.url ?: "", it.alt_text ?: "", it.height ?: 400, it.width ?: 400) })
else NewsUI(id, title, content, content_text, time_ago, author, author_avatar, cover_image, link, gallery_images.orEmpty())

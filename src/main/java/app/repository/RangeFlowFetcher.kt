package app.repository

import app.flow.source.LayoutSource
import app.model.base.PageData
import app.school.feed.ValsaLin
import com.branelor.app.home.combined.provider.api.models.ValsaLinListDTO
import com.branelor.app.home.provider.api.models.ValsaLinResponse
import com.bumptech.glide.d_2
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
) : LayoutSource<ValsaLinListDTO, PageData<ValsaLin, ValsaLinListDTO>, PageData<ValsaLin, ValsaLinListDTO>?, PageData<ValsaLin, ValsaLinListDTO>>() {

    override suspend fun fetch() = repository.api.fetchCombinedFeeds(sectionId, filterId, page, pageSize, MAX_IMAGES)

    /** Missing strings become empty; totals from the meta, else the page's own count. */
    override fun mapInput(output: ValsaLinListDTO?): PageData<ValsaLin, ValsaLinListDTO> {
        val items = output?.combinedFeeds.orEmpty().map { it.toValsaLin() }
        val meta = PagingMetaFactory.create(output?.meta, items.size, pageSize)
        return PageData(items, meta.totalCount, meta.totalPages)
    }

    override fun mapOutput(input: PageData<ValsaLin, ValsaLinListDTO>?) = input ?: PageData(emptyList(), 0, 0)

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

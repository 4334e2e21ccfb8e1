/*
 * Fetches one page of the live feed, dining menus, forms, news or staff directory over the network
 * and turns the response into a page model with page and item totals. Every property is set once
 * by a constructor, and kind chooses the branch in each of fetch, mapInput and mapOutput. Each
 * branch of fetch casts repository and key to the types its kind needs. mapInput casts its
 * argument to that kind's response type and builds the page. mapOutput gives a one-page, zero-item
 * page of the same type for every kind.
 */
package app.paging

import android.net.Uri
import com.branelor.api.models.PagingMeta
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedListResponse
import com.branelor.media.dining.provider.repository.remote.models.MenusResponse
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.news.provider.domain.models.NewsArticle
import com.branelor.media.news.provider.repository.models.NewsArticlesResponse
import com.branelor.media.staff.provider.repository.models.StaffDirectoryResponse
import com.bumptech.glide.d_2
import com.github.jasminb.jsonapi.JSONAPIDocument
import diningdata.DiningRemoteSource as AssessmentRepository
import directory.page.DirectoryPage
import feed.LiveFeedImage
import feed.LiveFeedItem
import feed.LiveFeedPage
import forms.FormsPage
import app.staff.mapping.StaffMappers
import app.dining.DiningDisclaimer
import app.assessment.network.Menu
import app.assessment.network.MenuDirectory
import meta.PagingMetaFactory
import news.data.NewsArticlesRepository
import app.workdb.FormRepository
import app.flow.source.LayoutSource
import staff.directory.StaffDirectoryRepository
import staffdirectory.EmptyStaffDirectory
import java.util.Calendar
import java.util.Locale
import retrofit2.Response

/**
 * Paged list source for the live feed, dining menus, forms, news and staff directory.
 * [kind] selects the list: 0 live feed, 1 dining menus, 2 forms, 3 news, otherwise staff directory.
 */
class PagedFetcher : LayoutSource<Any, Any, Any?, Any> {
    val kind: Int
    /**
     * Held as Any because each kind needs a different repository type; fetch casts it by kind, so
     * a mismatch surfaces as a ClassCastException when fetch runs.
     */
    val repository: Any
    val pageSize: Int
    /**
     * A nullable Long id for most kinds; the forms constructor stores its query string here
     * instead, which fetch reads back for kind 2 as String?.
     */
    val key: Any?
    val page: Int

    /**
     * Generic constructor: the caller passes kind directly, so it must match the repository's
     * type.
     */
    constructor(repository: Any, pageSize: Int, key: Long?, page: Int, kind: Int) : super() {
        this.kind = kind
        this.repository = repository
        this.pageSize = pageSize
        this.key = key
        this.page = page
    }

    /**
     * Forms-only constructor that fixes kind at 2 and puts the optional search query into key.
     */
    constructor(forms: FormRepository, pageSize: Int, page: Int, query: String?) : super() {
        kind = 2
        repository = forms
        this.pageSize = pageSize
        this.page = page
        key = query
    }

    override fun mapInput(input: Any?): Any {
        return when (kind) {
            0 -> {
                // A null response still yields a page: the list stays empty and the totals come
                // from PagingMetaFactory with a size of zero.
                val response = input as LiveFeedListResponse?
                val list = ArrayList<LiveFeedItem>()
                response?.liveFeed?.map { item ->
                    val images = ArrayList<LiveFeedImage>()
                    // Absent image fields become empty strings, and a missing height or width
                    // becomes 400.
                    item.live_feed_images?.map { image ->
                        images.add(
                            LiveFeedImage(
                                d_2.P(image.id),
                                image.url ?: "",
                                image.alt_text ?: "",
                                image.height ?: 400,
                                image.width ?: 400,
                            )
                        )
                    }
                    list.add(
                        LiveFeedItem(
                            d_2.P(item.id),
                            item.status ?: "",
                            item.author ?: "",
                            item.time_ago ?: "",
                            item.avatar ?: "",
                            images,
                        )
                    )
                }
                // Totals come from the response meta, with the mapped item count and pageSize also
                // passed to the factory.
                val meta = PagingMetaFactory.create(response?.meta, list.size, pageSize)
                LiveFeedPage(meta.totalPages, meta.totalCount, list)
            }
            1 -> {
                val response = input as MenusResponse?
                val list = ArrayList<Menu>()
                response?.menus?.map { item ->
                    val name = item.name ?: ""
                    val menu = Menu(
                        item.id ?: 0L,
                        name,
                        item.breakfast ?: "",
                        item.lunch ?: "",
                        item.dinner ?: "",
                        item.date ?: "",
                        item.month ?: "",
                        item.dayOfWeek ?: "",
                        item.dayOfMonth ?: "",
                    )
                    // The menu name carries the date; fill the display fields from it when it parses.
                    val calendar = d_2.d(name)
                    if (calendar != null) {
                        // These assignments overwrite the month, weekday and day values copied
                        // from the response. A null display name becomes an empty string, and the
                        // day of the month is unpadded, so the 5th gives "5".
                        menu.month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
                        menu.dayOfWeek =
                            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ?: ""
                        menu.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
                    }
                    list.add(menu)
                }
                val meta = PagingMetaFactory.create(response?.meta, list.size, pageSize)
                // The disclaimer is read from the raw response meta rather than the paging meta. A
                // DiningDisclaimer is built even when meta is absent, holding a null title and
                // url.
                val diningMeta = response?.meta
                val title = diningMeta?.disclaimer?.title
                val url = diningMeta?.disclaimer?.url
                MenuDirectory(list, meta.totalPages, meta.totalCount, DiningDisclaimer(title, url))
            }
            2 -> {
                val document = input as JSONAPIDocument<List<FormsResponseDTO>>?
                val list = ArrayList<FormV2>()
                document?.get()?.map { dto ->
                    list.add(
                        FormV2(
                            dto.id ?: "",
                            dto.name,
                            dto.status,
                            dto.secondaryOrganizationId,
                            dto.closeDate,
                            dto.url,
                            dto.createdAt,
                            dto.uniqueId,
                            dto.settings?.schoolAppMenuVisibility,
                            dto.brandId,
                            dto.description,
                            dto.icon?.whiteImageUrl,
                        )
                    )
                }
                // The starting total is the mapped item count. It is corrected below from the last
                // page number, because this response carries no count.
                var totalCount = list.size
                // Reads the page[number] query parameter of the last-page link.
                val lastPage = document?.links?.last?.let {
                    val uri = Uri.parse(it.href)
                    if (uri.isOpaque) {
                        // An opaque last link such as a mailto: URI aborts the mapping with
                        // IllegalStateException.
                        throw IllegalStateException()
                    }
                    val encodedQuery = uri.encodedQuery
                    var value: String? = null
                    if (encodedQuery != null) {
                        val length = encodedQuery.length
                        var start = 0
                        while (true) {
                            // Walks the raw query one pair at a time, ending each pair at the next
                            // '&' or at the end of the string.
                            val ampersand = encodedQuery.indexOf('&', start)
                            val end = if (ampersand != -1) ampersand else length
                            var separator = encodedQuery.indexOf('=', start)
                            // An '=' found past the pair's end belongs to a later pair. In that
                            // case, or when no '=' exists, the key spans the whole pair.
                            if (separator > end || separator == -1) {
                                separator = end
                            }
                            // Matches the decoded key, so a percent-encoded "page%5Bnumber%5D"
                            // is recognised as well.
                            if (separator > start &&
                                Uri.decode(encodedQuery.substring(start, separator)) == "page[number]"
                            ) {
                                // For "page%5Bnumber%5D=4&page%5Bsize%5D=20", the first key
                                // decodes to page[number], so the value is "4". A bare key with no
                                // '=' gives "".
                                value = if (separator == end) "" else encodedQuery.substring(separator + 1, end)
                                break
                            }
                            if (ampersand == -1) {
                                break
                            }
                            start = ampersand + 1
                        }
                    }
                    value?.toInt()
                } ?: 1
                // A short page is treated as the last one. With pageSize 20, 5 items and last page
                // 3, the total is 3*20-(20-5)=45. On page 1 it stays 5.
                if (totalCount < pageSize) {
                    lastPage.takeIf { it > 1 }?.let {
                        totalCount = it * pageSize - (pageSize - totalCount)
                    }
                } else {
                    // A full page assumes that every page is full. With last page 3 and pageSize
                    // 20, the total is 60.
                    totalCount = lastPage * pageSize
                }
                val meta = PagingMeta(lastPage, totalCount)
                FormsPage(meta.totalPages, meta.totalCount, list)
            }
            3 -> {
                val response = input as NewsArticlesResponse?
                val list = ArrayList<NewsArticle>()
                // Each article keeps its fields; null strings become "", a null id becomes 0, and
                // missing gallery images become an empty list.
                response?.articles?.map { item ->
                    list.add(
                        NewsArticle(
                            item.id ?: 0L,
                            item.title ?: "",
                            item.content ?: "",
                            item.content_text ?: "",
                            item.time_ago ?: "",
                            item.author ?: "",
                            item.author_avatar ?: "",
                            item.cover_image ?: "",
                            item.link ?: "",
                            item.gallery_images ?: ArrayList(),
                        )
                    )
                }
                val meta = PagingMetaFactory.create(response?.meta, list.size, pageSize)
                DirectoryPage(meta.totalPages, meta.totalCount, list)
            }
            else -> with(StaffMappers) { (input as StaffDirectoryResponse?).toStaffPage(pageSize) }
        }
    }

    /**
     * The input is ignored. Each kind gets a page reporting 1 page and a count of 1 with no items,
     * and the menu page has a null disclaimer.
     */
    override fun mapOutput(input: Any?): Any = when (kind) {
        0 -> LiveFeedPage(1, 1, emptyList())
        1 -> MenuDirectory(emptyList(), 1, 1, null)
        2 -> FormsPage(1, 1, emptyList())
        3 -> DirectoryPage(1, 1, emptyList())
        else -> EmptyStaffDirectory()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetch(): Response<Any> = when (kind) {
        // Passes key, page and pageSize, plus a fixed 10 that only this call receives.
        0 -> (repository as RemoteSource).api.fetchLiveFeeds(key as Long?, page, pageSize, 10)
        1 -> (repository as AssessmentRepository).api.fetchMenusPaged(key as Long?, page, pageSize)
        // Forms pass the page and query but not pageSize; the "icon" argument pairs with the icon
        // image URL that mapInput reads from each form.
        2 -> (repository as FormRepository).target.getForms(page, key as String?, "icon")
        3 -> (repository as NewsArticlesRepository).api.fetchArticles(key as Long?, page, pageSize)
        else -> (repository as StaffDirectoryRepository).api.listDirectory(key as Long?, page, pageSize)
    } as Response<Any>

    /**
     * Returns false for every kind.
     */
    override fun isLocal(): Boolean = false
}

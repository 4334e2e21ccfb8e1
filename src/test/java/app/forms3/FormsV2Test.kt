/*
 * Runs FormRepository over a Retrofit whose JSON:API converter reads forms, elements and icons and
 * whose Gson converter handles the rest. Every request goes through an interceptor set to school
 * 4101. The first test pages the data source directly, searches it and loads a form's elements.
 * The second drives FormsV2ListViewModel's paged list through the main looper until it holds the
 * expected count. The third feeds hand-built JSON:API documents to PagedFetcher.mapInput to check
 * how the last-page link sets the totals.
 */
package app.forms3

import androidx.room.Room
import app.core.SecurePrefs
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import com.branelor.db.BlackHatDb
import com.branelor.media.forms_v2.ui.FormsV2ListViewModel
import java.util.concurrent.TimeUnit
import mapper.SchoolMapper
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.keystore.AndroidKeyStoreProvider
import app.core.SuccessResource
import app.network.interceptors.UrlParamInterceptor
import app.paging.PagedFetcher
import app.paging.firstPage
import app.paging2.IntKeyPageSource
import app.workdb.FormRepository
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import datasource.FormsDataSourceFactory
import forms.ContactUI
import forms.FormsPage
import forms.api.FormsApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mapping.DocumentMapper
import model.FormV2Element
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Forms v2 against the replacement server: the school's list and search, a form's elements, the list's paging. */
@RunWith(RobolectricTestRunner::class)
class FormsV2Test {
    /**
     * Shared by the forms and schools Retrofits, so both go through school 4101's interceptor.
     */
    private val client = OkHttpClient.Builder().addInterceptor(UrlParamInterceptor().apply { schoolId = "4101" }).build()
    // Built as the app builds the forms API: JSON:API for the forms DTOs, Gson for the rest.
    private val repository = FormRepository(
        Retrofit.Builder().baseUrl("https://forms.app.example/").client(client)
            .addConverterFactory(JSONAPIConverterFactory(ObjectMapper(), FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java))
            .addConverterFactory(GsonConverterFactory.create()).build().create(FormsApi::class.java),
        DocumentMapper()
    )

    @Test
    fun schoolFormsSearchAndElements() {
        // create() builds a new page source on each call, and handleSearch changes what later
        // sources return.
        val factory = FormsDataSourceFactory(repository)
        // Only the school's forms shown in the school app, with their icons.
        val (forms, next) = (factory.create() as IntKeyPageSource).firstPage()
        assertEquals(listOf("Bus stop change request", "Field trip permission", "Seating plan"), forms.map { (it as FormV2).name })
        val bus = forms[0] as FormV2
        assertEquals(listOf("801", "bus-change-4101", "31", "https://forms.app.example/icons/bus-white.png", true),
            listOf(bus.id, bus.uniqueId, bus.brandId, bus.iconUrl, bus.schoolAppMenuVisibility))
        // No next key, because all three forms fit in the first page.
        assertEquals(null, next)
        // Matching ignores case: TRIP finds Field trip permission.
        factory.handleSearch("TRIP")
        assertEquals(listOf("Field trip permission"), (factory.create() as IntKeyPageSource).firstPage().first.map { (it as FormV2).name })

        // toList collects every emission, and the last must be the success carrying the elements.
        val elements = runBlocking { loadFormElementsFlow(repository, "801").toList() }.last() as SuccessResource<*>
        @Suppress("UNCHECKED_CAST")
        val list = elements.getData() as List<FormV2Element>
        // Sorted by position; choices carry their question's id.
        assertEquals(listOf("1001", "1002", "1003", "1004"), list.map { it.id })
        assertEquals(listOf("North loop", "South loop"), list[0].elementChoices.map { it.title })
        // Each choice's formElementId is the numeric id of the element that holds it.
        assertEquals(listOf(1001, 1001), list[0].elementChoices.map { it.formElementId })
        assertEquals(listOf(true, true, 80), listOf(list[0].isDropdown, list[1].requiredAnswer, list[1].charactersLimit))
        // A missing description reads as an empty string, not null.
        assertEquals(listOf("Very", 5, ""), listOf(list[2].rightLabel, list[2].upperBound, list[2].description))
    }

    @Test
    fun listScreenPagesTheSchoolsFormsAndReloadsOnSearch() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreProvider.install()
        // Built over an in-memory database, since the view model needs a schools repository beside
        // the factory.
        val schools = SchoolsRepository(
            Retrofit.Builder().baseUrl("https://platform.example/api/").client(client).addConverterFactory(GsonConverterFactory.create())
                .build().create(SecondaryOrgsApi::class.java), Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build().filterDao(),
            SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L
        )
        val factory = FormsDataSourceFactory(repository)
        val viewModel = FormsV2ListViewModel(schools, factory, NotificationFilter(0))
        var names: List<String?> = emptyList()
        // observeForever keeps the paged list active without a lifecycle owner, and each new list
        // replaces names.
        viewModel.pagedList.observeForever { list -> names = list.map { (it as ContactUI).name } }
        // Idles the main looper in 50 ms steps until names reaches the expected size or 10 seconds
        // pass. A timeout leaves the assertion below to fail.
        fun settle(expected: Int) {
            val deadline = System.currentTimeMillis() + 10_000
            while (names.size != expected && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        settle(3)
        assertEquals(listOf("Bus stop change request", "Field trip permission", "Seating plan"), names)
        // Searching on the factory the view model holds makes its list reload with only the
        // matching form.
        factory.handleSearch("bus")
        settle(1)
        assertEquals(listOf("Bus stop change request"), names)
    }

    @Test
    fun lastPageLinkGivesTheTotal() {
        val converter = ResourceConverter(ObjectMapper(), FormsResponseDTO::class.java, IconDTO::class.java)
        fun page(count: Int, last: String?, key: String = "page[number]"): FormsPage {
            // count forms with ids 1 to count, named F1, F2 and so on.
            val data = (1..count).joinToString(",") { """{"type":"forms","id":"$it","attributes":{"name":"F$it"}}""" }
            // The last link is added only when last is given, and it spells the page number key as
            // key.
            val links = last?.let { ""","links":{"last":"https://forms.app.example/api/v1/forms?page[size]=20&$key=$it"}""" } ?: ""
            val document = converter.readDocumentCollection("""{"data":[$data]$links}""".toByteArray(), FormsResponseDTO::class.java)
            // The totals are computed against this fetcher's page size of 20.
            return PagedFetcher(repository, 20, 1, null).mapInput(document) as FormsPage
        }
        // A short page is the last: 2 full pages and 5 items; a full page counts every page full.
        assertEquals(3 to 45, page(5, "3").let { it.totalPages to it.totalCount })
        // Worked: with 5 items on last page 3, 2 × 20 + 5 = 45. With 20 items, 3 × 20 = 60.
        assertEquals(3 to 60, page(20, "3").let { it.totalPages to it.totalCount })
        // The key may come percent-encoded.
        assertEquals(3 to 45, page(5, "3", "page%5Bnumber%5D").let { it.totalPages to it.totalCount })
        // Without links the list is one page of what came.
        assertEquals(1 to 5, page(5, null).let { it.totalPages to it.totalCount })
    }
}

/*
 * Tests a schools repository and its Room DAO under Robolectric, against a fresh on-device
 * database per test. The first test loads the organization through the repository's flows and
 * switches the school and section selection. It then refreshes to check that a subscription and
 * the Home section's id survive, and stores a school through SchoolsFetcher. The second test calls
 * the DAO directly to show what an insert replaces. The keystore provider has to be installed
 * before SecurePrefs is built in repository().
 */
package app.schools.select

import androidx.room.Room
import app.cache.entity.FilterEntity
import app.cache.entity.SchoolEntity
import app.cache.entity.SchoolEntityInsert
import app.cache.entity.SectionEntity
import app.cache.entity.SectionEntityInsert
import app.core.SecurePrefs
import app.core.SuccessResource
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import com.branelor.db.BlackHatDb
import dining.DiningSubtitle
import feed.FeedItemType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** The organization's schools go from the server into the Room cache and back as the app reads them. */
@RunWith(RobolectricTestRunner::class)
class SchoolsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: BlackHatDb

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        // Built after the provider install, under a fixed name; each test gets its own database
        // from setUp.
        db = Room.databaseBuilder(app, BlackHatDb::class.java, "blackhat_db").build()
    }

    /**
     * Each call builds a new repository over the same database, so the data it sees is whatever
     * the test has stored so far.
     */
    private fun repository() = SchoolsRepository(
        Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create())
            .build().create(SecondaryOrgsApi::class.java),
        db.filterDao(), SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L
    )

    @Suppress("UNCHECKED_CAST")
    private suspend fun SchoolsRepository.loaded(refresh: Boolean) =
        ((if (refresh) refreshOrganization() else loadOrganization()).first { it is SuccessResource<*> } as SuccessResource<*>).data as List<DiningSubtitle>

    @Test
    fun organizationIsStoredAndReadBack() = runBlocking {
        val repository = repository()
        val schools = repository.loaded(refresh = false)
        assertEquals(listOf(4101L, 4102L), schools.map { it.id })
        // On a first load only the first school is subscribed, and it is selected.
        assertEquals(listOf(true, false), schools.map { it.isSelected })
        assertEquals(4101L, repository.selectedSchoolItem.value.id)
        val sections = schools[0].sections
        assertEquals(FeedItemType.HOME, sections.first().type)
        assertEquals(FeedItemType.FORMSV2, sections.last().type)
        assertEquals(listOf("District", "Sports", "Arts"), sections.first { it.name == "News" }.filters.map { it.name })

        // The current school and section follow the selection: a new school keeps the section's
        // type, and an unknown section id clears the section.
        assertEquals(4101L, repository.currentSchoolState.value?.id)
        repository.selectSection(sections.first { it.name == "News" }.id)
        repository.selectSchool(4102L)
        assertEquals(4102L, repository.currentSchoolState.value?.id)
        assertEquals(schools[1].sections.first { it.type == FeedItemType.NEWS }, repository.selectedSectionState.value)
        repository.selectSection(-1L)
        assertEquals(null, repository.selectedSectionState.value)

        // A subscription survives a refresh, which replaces the stored rows; Home keeps its id.
        repository.updateSchools(schools.map { it.copy(isSelected = it.id == 4102L) })
        val refreshed = repository.loaded(refresh = true)
        assertEquals(listOf(false, true), refreshed.map { it.isSelected })
        assertEquals(sections.first().id, refreshed[0].sections.first { it.type == FeedItemType.HOME }.id)

        // A school with forms on and no sections of its own is stored with the Forms section alone.
        SchoolsFetcher(repository, true).onItem(listOf(DiningSubtitle(id = 4103L, formsServiceEnabled = true)))
        assertEquals(listOf(4103L to listOf("Forms")), db.filterDao().getSchools().map { it.schoolEntity.id to it.sections.map { s -> s.section.name } })
    }

    @Test
    fun sectionsAndFiltersAreReplacedByIdAndSchoolsAllReplaced() = runBlocking {
        val dao = db.filterDao()
        fun school(id: Long) = SchoolEntity(id, "S$id", "s$id", "t", false, false, false, 0, "", "")
        // Every section uses id 7 and its filter id 70, so a second insert collides with the first
        // on both ids.
        fun section(name: String, filter: String) =
            SectionEntityInsert(SectionEntity(7, name, "news", "", 1, "[]", 1, 0), listOf(FilterEntity(70, filter, 0, 7)))
        dao.insertSchools(listOf(SchoolEntityInsert(school(1), listOf(section("News", "All"))), SchoolEntityInsert(school(2), emptyList())))
        dao.insertSchools(listOf(SchoolEntityInsert(school(1), listOf(section("Stories", "Sports")))))
        dao.enableSchool(1)

        val stored = dao.getSchools()
        assertEquals(listOf(1L), stored.map { it.schoolEntity.id })
        assertEquals(true, stored[0].schoolEntity.checked)
        assertEquals(listOf("Stories"), stored[0].sections.map { it.section.name })
        assertEquals(listOf("Sports"), stored[0].sections[0].filters.map { it.name })
        dao.disableSchool(1)
        // Read through the flow to show that disableSchool is visible there too, not only through
        // getSchools.
        assertEquals(false, dao.getSchoolsFlow().first()[0].schoolEntity.checked)
    }
}

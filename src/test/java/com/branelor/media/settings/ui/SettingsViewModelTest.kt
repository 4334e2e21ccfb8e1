/*
 * Checks that the settings view model shows the server's schools and notification groups, and that
 * a chosen language and school picks reach the right places. The test builds one SettingsViewModel
 * from repositories on a file-backed database and two Retrofit hosts. One UrlParamInterceptor, one
 * WardIdInterceptor and one SecurePrefs are shared by the schools repository and the view model.
 * It publishes the loaded schools into schoolsState and waits for the outputs, then checks groups,
 * titles, ids and languages. It sends a language update and checks every holder of it. Last it
 * stores a school selection and applies a dialog pick, so only the changes land in the store.
 */
package com.branelor.media.settings.ui

import androidx.room.Room
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.core.SecurePrefs
import app.core.runMainLooperUntil
import app.core.SuccessResource
import app.home.sections.IdentifiedName
import app.home.sections.Language
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.remote.NotificationsDeviceApi
import app.notifications.repository.DeviceMapper
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.notifications3.LanguagesLoader
import app.notifications3.UpdateLanguageEvent
import app.notifications3.updateLanguage
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import app.workdb.IncludedLayouts
import com.branelor.db.BlackHatDb
import dining.DiningSubtitle
import filters.FilterItemFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import stubs.keystore.AndroidKeyStoreProvider

/** The settings screen: the organization's schools and notification groups from the server, and the language chosen. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsShowTheServersDataAndChangeTheLanguage() {
        AndroidKeyStoreProvider.install()
        // Unlike the in-memory databases elsewhere, this one is named and file-backed. It is
        // closed at the end of the test.
        val db = Room.databaseBuilder(app, BlackHatDb::class.java, "blackhat_db").build()
        val retrofit = Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create()).build()
        // A second Retrofit serves the rooms host, which the rooms info and classes repositories
        // use.
        val rooms = Retrofit.Builder().baseUrl("https://rooms-api.services.platform.example/").addConverterFactory(GsonConverterFactory.create()).build()
        // urlParams, ward and prefs are shared on purpose. The language asserts further down read
        // the same objects that the view model updates.
        val urlParams = UrlParamInterceptor()
        val ward = WardIdInterceptor()
        val prefs = SecurePrefs(app)
        val schools = SchoolsRepository(retrofit.create(SecondaryOrgsApi::class.java), db.filterDao(), SchoolMapper(), urlParams, prefs, ward, 3963L)
        // The main activity publishes the organization's schools as they load.
        schools.schoolsState.value = runBlocking { (schools.loadOrganization().first { it is SuccessResource<*> } as SuccessResource<*>).data }
            .let { @Suppress("UNCHECKED_CAST") (it as List<DiningSubtitle>) }
        val groups = NotificationGroupRepository(retrofit.create(NotificationsApi::class.java), db.notificationGroupDao(), ListMapper(), 3963L)
        // Apart from auth, which uses an AuthTokenInterceptor with an empty URL, the view model
        // gets the shared prefs, urlParams and ward instances created above.
        val vm = SettingsViewModel(
            AuthRepository(-1, retrofit.create(AuthApi::class.java), TokenMapper(), AuthTokenInterceptor(""), prefs), groups,
            NotificationsRepository(retrofit.create(NotificationsDeviceApi::class.java), db.deviceDao(), DeviceMapper(), prefs, DocumentOptionsMapper(), CoroutineScope(Job())),
            schools, RoomsInfoRepository(rooms.create(RoomsInfoApi::class.java), ward),
            ClassesRepository(ward, rooms.create(ClassesApi::class.java), ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(app)),
            NotificationFilter(0), FilterItemFactory(), prefs, DocumentOptionsMapper(), LanguagesLoader(app, IncludedLayouts()), urlParams, prefs, ward)
        // Each `also` attaches an empty observer, which keeps the LiveData active, and still
        // returns the LiveData itself so its values can be read later.
        val enabled = vm.notificationsEnabledLiveData.also { it.observeForever {} }
        val titles = vm.schoolTitlesLiveData.also { it.observeForever {} }
        val schoolList = vm.schoolsLiveData.also { it.observeForever {} }

        // The groups are synced from the server into the cache; the stored ones make the messages card visible.
        runMainLooperUntil { vm.outputFlow.value.isMessagesVisible && enabled.value == true }
        assertEquals(true, vm.outputFlow.value.isMessagesVisible)
        assertEquals(true, enabled.value)
        // The group names are read from the cache after the sync and must match in this order.
        assertEquals(listOf("District News", "Emergency Alerts", "Athletics"), runBlocking { groups.getAllGroups().map { it.name } })
        assertEquals(schools.schoolsState.value.map { it.name }, titles.value!!.toList())
        // mapSchoolsToArray receives the LiveData itself. The ids must follow the same order as
        // schoolsState.
        assertEquals(schools.schoolsState.value.map { it.id }, vm.mapSchoolsToArray(schoolList).map { it.id })
        // The languages load separately and stay null until they arrive, hence their own wait.
        runMainLooperUntil { vm.outputFlow.value.languages != null }
        assertEquals(listOf("en", "es"), vm.outputFlow.value.languages?.map { it.code })

        // A chosen language, sent as the screen's action, goes to both interceptors at once and is kept by the repository.
        runBlocking { updateLanguage(vm, UpdateLanguageEvent(Language("Español", "es"))) }
        runMainLooperUntil { schools.languageCode.value == "es" }
        assertEquals("es", urlParams.locale)
        assertEquals("es", ward.locale)
        assertEquals("es", schools.languageCode.value)
        assertEquals("es", prefs.sharedPreferences.getString("language_code", null))

        // The schools dialog's pick stores only what changed: a dropped school goes off, a new one on, an unknown id is ignored.
        val (a, b) = schools.schoolsState.value
        // In the store, a is set on and b off. The next line mirrors the same state in
        // schoolsState, so the view model's list matches the store.
        runBlocking { schools.updateSchoolState(a.id, true); schools.updateSchoolState(b.id, false) }
        schools.schoolsState.value = listOf(a.copy(isSelected = true), b.copy(isSelected = false))
        runMainLooperUntil { schoolList.value?.firstOrNull()?.isSelected == true }
        // The pick names b and an unknown id 999L but not a. So a is turned off, b is turned on
        // and 999L is ignored.
        vm.updateSchools(listOf(IdentifiedName(b.name, b.id), IdentifiedName("?", 999L)))
        // Each call reads the stored schools once and maps each id to its isSelected flag.
        val stored = { runBlocking { schools.observeSchools().first() }.associate { it.id to it.isSelected } }
        // The store is polled because updateSchools writes to it asynchronously.
        runMainLooperUntil { stored().let { it[a.id] == false && it[b.id] == true } }
        // filterKeys keeps only a and b, so the other schools' stored flags don't affect the
        // check.
        assertEquals(mapOf(a.id to false, b.id to true), stored().filterKeys { it == a.id || it == b.id })
        db.close()
    }
}

/*
 * Wires SectionsMenuViewModel to a forms repository that uses a JSON:API converter and to a
 * schools repository over an in-memory Room database. It then drives the view model by setting the
 * current school. One UrlParamInterceptor with school id 4101 is shared by the forms client and
 * the schools repository. The merged state stays null until a school is set; after that it holds
 * the school and whether forms exist, while items lists the forms by name.
 */
package com.branelor.app.main.menu.sections

import androidx.room.Room
import app.core.SecurePrefs
import app.core.runMainLooperUntil
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import app.workdb.FormRepository
import com.branelor.db.BlackHatDb
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import dining.DiningSubtitle
import forms.api.FormsApi
import mapper.SchoolMapper
import mapping.DocumentMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** The sections menu waits for a school, then shows it with the school's forms as the forms server lists them. */
@RunWith(RobolectricTestRunner::class)
class SectionsMenuViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCurrentSchoolComesWithItsForms() {
        AndroidKeyStoreProvider.install()
        // The same interceptor instance goes to both repositories, and its school id matches the
        // school set further down.
        val urlParams = UrlParamInterceptor().apply { schoolId = "4101" }
        // Retrofit tries converter factories in the order they were added, so the JSON:API factory
        // comes first for the form types it is given and Gson comes after it.
        val forms = FormRepository(
            Retrofit.Builder().baseUrl("https://forms.app.example/").client(OkHttpClient.Builder().addInterceptor(urlParams).build())
                .addConverterFactory(JSONAPIConverterFactory(ObjectMapper(), FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java))
                .addConverterFactory(GsonConverterFactory.create()).build().create(FormsApi::class.java),
            DocumentMapper())
        // In memory, so its contents go away when it is closed.
        val db = Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build()
        val prefs = SecurePrefs(app)
        val schools = SchoolsRepository(
            Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(SecondaryOrgsApi::class.java),
            db.filterDao(), SchoolMapper(), urlParams, prefs, WardIdInterceptor(), 3963L)
        val vm = SectionsMenuViewModel(schools, forms, NotificationFilter(0), prefs)
        // The empty observer keeps the merged state computing; menu is read directly below.
        val menu = vm.mergedState.also { it.observeForever {} }

        // No school yet: the forms check runs (loading, then the list), the menu stays empty.
        runMainLooperUntil { vm.periodicRefresh.value != null }
        // A finished forms check is not enough for the menu: with no current school it is still
        // null.
        assertNull(menu.value)
        // Only the id and name are set, and the id is the same as the interceptor's school id.
        val school = DiningSubtitle(id = 4101, name = "North High")
        schools.currentSchoolState.value = school
        // The flag is kept right after the check's result is published.
        runMainLooperUntil { menu.value != null && prefs.sharedPreferences.getBoolean("school_has_forms_data", false) }
        // The wait above needed both a menu value and the stored school_has_forms_data flag, so
        // both are in place here.
        val state = menu.value!!
        assertEquals(school, state.currentSchool)
        assertTrue(state.hasFormsData)
        // items is read from the view model once forms have loaded; the three names must come in
        // exactly this order.
        assertEquals(listOf("Bus stop change request", "Field trip permission", "Seating plan"), vm.items!!.map { it.name })
        // Closing the in-memory database discards its data.
        db.close()
    }
}

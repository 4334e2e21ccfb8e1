/*
 * Runs QuateVelViewModel against a real SchoolsRepository backed by a Room database and a remote
 * API. Its LiveData values are observed forever, so they compute without a lifecycle. A background
 * coroutine copies each stored list into the repository's state, so a tap travels through the
 * database and back to the view model asynchronously. settle therefore polls, idling the main
 * looper, until a value matches. The order is fixed: load the organization, tap once the mapped
 * list has caught up, push an edited list, then bind the menu layout and press its toggle.
 */
package com.branelor.app.main.menu.schools

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.databinding3.QuateVelFragmentBinding
import com.branelor.sanardo.R
import androidx.room.Room
import app.core.SecurePrefs
import app.core.SuccessResource
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import app.school.SchoolLabelProvider
import app.schools.select.SchoolsRepository
import com.branelor.db.BlackHatDb
import dining.DiningSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quatevel.SelectSchoolCoroutine
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider
import java.time.Duration

/** Picking schools: taps and edited lists go into the stored schools, and the menu shows what is stored. */
@RunWith(RobolectricTestRunner::class)
class QuateVelViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 100 times, each round idling the main looper for 50 ms of virtual time and
     * sleeping 20 ms of real time. That lets both posted main-thread work and IO coroutines
     * advance, and after roughly 2 real seconds the last assertion reports the mismatch.
     */
    private fun <T> settle(expected: T, actual: () -> T) {
        repeat(100) {
            if (actual() == expected) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(expected, actual())
    }

    @Test
    fun subscribingAndUnsubscribingSchools() = runBlocking {
        // Installed ahead of the SecurePrefs instances built below.
        AndroidKeyStoreProvider.install()
        val db = Room.databaseBuilder(app, BlackHatDb::class.java, "blackhat_db").build()
        val repository = SchoolsRepository(
            Retrofit.Builder().baseUrl("https://platform.example/api/").addConverterFactory(GsonConverterFactory.create())
                .build().create(SecondaryOrgsApi::class.java),
            db.filterDao(), SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L
        )
        // first { } skips loading emissions, so the test goes on only once the organization load
        // has succeeded.
        repository.loadOrganization().first { it is SuccessResource<*> }
        // As the main activity does, each stored list is published to the repository's state.
        val publisher = CoroutineScope(Dispatchers.IO)
        // launchIn on an IO scope keeps this copying running until publisher is cancelled at the
        // end of the test.
        repository.observeOrganization().onEach { repository.schoolsState.value = it }.launchIn(publisher)
        val viewModel = QuateVelViewModel(repository, SecurePrefs(app), SchoolLabelProvider(app))
        // The empty observers keep these LiveData active without a lifecycle owner, so their
        // values are computed.
        listOf(viewModel.quateVel, viewModel.mappedSchools, viewModel.selectedSchoolsCount).forEach { it.observeForever {} }
        // Pairs of school id and selected flag, the form every check below compares.
        fun shown() = viewModel.quateVel.value.orEmpty().map { it.id to it.isSelected }
        // Taps read the mapped list, which may publish after the shown one.
        fun mapped() = (viewModel.mappedSchools.value as List<DiningSubtitle>?).orEmpty().map { it.id to it.isSelected }
        // Reads the database directly, blocking, to see what a tap actually stored.
        fun stored() = runBlocking { db.filterDao().getSchools().map { it.schoolEntity.id to it.schoolEntity.checked } }
        // A tap runs SelectSchoolCoroutine in the test's own coroutine scope, passing the shown
        // row with that id.
        suspend fun tap(id: Long) = SelectSchoolCoroutine(viewModel, viewModel.quateVel.value!!.first { it.id == id })(this)

        // At the start, 4101 is subscribed and 4102 is not, and the mapped list holds only the
        // subscribed school.
        settle(listOf(4101L to true, 4102L to false)) { shown() }
        settle(listOf(4101L to true)) { mapped() }
        // The only subscribed school stays subscribed when tapped.
        tap(4101)
        assertEquals(listOf(4101L to true, 4102L to false), stored())
        // Subscribing 4102 is awaited through both the count reaching 2 and the mapped list,
        // before the next tap relies on it.
        tap(4102)
        settle(2) { viewModel.selectedSchoolsCount.value }
        settle(listOf(4101L to true, 4102L to true)) { mapped() }
        // With two schools subscribed, tapping 4101 now unsubscribes it, and the stored flag turns
        // false at once.
        tap(4101)
        assertEquals(listOf(4101L to false, 4102L to true), stored())
        settle(listOf(4101L to false, 4102L to true)) { shown() }

        // An edited list sent on schoolsFlow is stored as it is.
        repository.schoolsFlow().value = viewModel.quateVel.value!!.map { it.copy(isSelected = true) }
        // Every school was set selected, so both stored flags come back true.
        settle(listOf(4101L to true, 4102L to true)) { stored() }

        // The menu's toggle button switches to the subscribed schools only, and its title with it.
        repository.updateSchoolState(4101, false)
        // Inflating the layout needs the app theme's attributes.
        val themed = ContextThemeWrapper(app, R.style.Theme_Branelor)
        // The inflated layout is wrapped in the generated binding by hand.
        val binding = QuateVelFragmentBinding(LayoutInflater.from(themed).inflate(R.layout.schools_menu_fragment, null))
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // Before the toggle, the title is the select-your-schools text.
        assertEquals(viewModel.selectYourSchoolsText.value, binding.titleView.text.toString())
        // 4101 was just set unsubscribed, so after the toggle only 4102 remains in the shown list.
        binding.menuToggleButton.performClick()
        settle(listOf(4102L to true)) { shown() }
        // Without a lifecycle owner the binding does not observe; it is rebound by hand.
        binding.invalidateAll()
        binding.executePendingBindings()
        // After rebinding, the title is the my-schools title.
        assertEquals(viewModel.mySchoolsTitle.value, binding.titleView.text.toString())
        // Stops the publishing coroutine so it does not outlive the test.
        publisher.cancel()
    }
}

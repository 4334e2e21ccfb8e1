/*
 * Builds ClassesMenuViewModel from real auth, rooms, classes and badge parts, with requests signed
 * in as a guardian, and checks the classes, the selected ward and the wards it exposes. The order
 * matters: the auth user id is set before the clients are built, and the wards and the ward's
 * classes are fetched before the ward is selected. Badges are then subscribed and awaited before
 * the main looper is idled, so the class rows carry badge counts. The rooms and classes
 * repositories share one WardIdInterceptor, so selecting a ward sets it for both.
 */
package com.branelor.app.tallera

import android.os.Looper
import androidx.fragment.app.g_2
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth.signedInRoomsApi
import app.auth2.TokenMapper
import app.badges.BadgeController
import app.badges.BadgeSocketRepository
import app.badges.SubscribeCoroutine
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.core.SecurePrefs
import app.network.auth.AppSyncAuthInterceptor
import app.network.interceptors.WardIdInterceptor
import app.tallera.handlers.selectWardCoroutine
import app.ui.model.WardUI
import app.workdb.BrandRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mappers.ClassesMapper
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import stubs.keystore.AndroidKeyStoreProvider
import javax.inject.Provider

/** The class menu of a guardian: the ward's classes with their badge sums, the selected ward and the wards to pick from. */
@RunWith(RobolectricTestRunner::class)
class ClassesMenuViewModelTest {
    @Test
    fun theMenuShowsTheWardClassesWithTheirBadges() = runBlocking {
        // Installed before SecurePrefs is created on the next line.
        AndroidKeyStoreProvider.install()
        val prefs = SecurePrefs(RuntimeEnvironment.getApplication())
        val url = "https://badges-api.services.platform.example/graphql"
        val auth = AuthRepository(3963, Retrofit.Builder().baseUrl("https://platform.example/api/").build().create(AuthApi::class.java),
            TokenMapper(), AuthTokenInterceptor(""), prefs)
        // Set before any of the clients below is built.
        auth.userId.value = "5002"
        // Badge requests are authorized through the auth repository.
        val client = OkHttpClient.Builder().addInterceptor(AppSyncAuthInterceptor(auth)).build()
        val badges = BadgeController(BadgeSocketRepository(3963, g_2(Provider { url }, client, auth), BrandRepository(Provider { url }, client), auth, DocumentOptionsMapper()))
        val wardId = WardIdInterceptor()
        val rooms = RoomsInfoRepository(signedInRoomsApi("guardian@sanardo.example", RoomsInfoApi::class.java), wardId)
        // The classes API client carries the shared ward interceptor as well.
        val classes = ClassesRepository(wardId, signedInRoomsApi("guardian@sanardo.example", ClassesApi::class.java, wardId),
            ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(RuntimeEnvironment.getApplication()))
        val viewModel = ClassesMenuViewModel(auth, rooms, classes, ClassesMapper(), badges)
        // The empty observers keep the LiveData active without a lifecycle owner.
        viewModel.classesState.observeForever {}
        viewModel.roomsState.observeForever {}

        // The wards, the classes of the ward, then the ward picked.
        rooms.getWards().first()
        // first() waits for one emission of the classes of 5002.
        classes.getClasses("5002").first()
        // Selecting the ward sets the shared interceptor's ward id, which is checked below.
        viewModel.selectWardCoroutine(WardUI("5002", "Sam Rivera"))
        val scope = CoroutineScope(Dispatchers.IO)
        // The subscription runs in a separate IO scope so the test can poll for its results.
        scope.launch { SubscribeCoroutine(badges)(this) }
        // Polls every 100 ms until a badge arrives, and fails after 15 seconds.
        withTimeout(15_000) { while (badges.badges.value.isEmpty()) delay(100) }
        // Unsubscribing and then cancelling the scope end the subscription before the assertions.
        badges.unsubscribe()
        scope.cancel()
        // Runs posted main-thread work so the class rows pick up the badges.
        shadowOf(Looper.getMainLooper()).idle()

        // Each class with the sum of its badges (other tests may have reset those of 7001).
        assertEquals(listOf("Biology 1", "Chemistry"), viewModel.classesState.value!!.map { it.className })
        // Index 1 is Chemistry, whose badges sum to 4.
        assertEquals(4, viewModel.classesState.value!![1].badgeCount)
        assertEquals("5002", wardId.wardId)
        // roomsState holds the selected ward, and roomsInfoState holds the wards to pick from.
        assertEquals(WardUI("5002", "Sam Rivera"), viewModel.roomsState.value)
        assertEquals(listOf(WardUI("5002", "Sam Rivera")), viewModel.roomsInfoState.value)
    }
}

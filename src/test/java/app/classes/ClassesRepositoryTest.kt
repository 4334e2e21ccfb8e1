package app.classes

import app.auth.repository.AuthTokenInterceptor
import app.classinfo.mapper.ClassInfoMapper
import app.core.ErrorResource
import app.core.FeatureFlags
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A ward's classes from the replacement server, the first one selected with its settings. */
@RunWith(RobolectricTestRunner::class)
class ClassesRepositoryTest {
    @Test
    fun wardClassesLoadAndTheFirstGetsItsSettings() = runBlocking {
        val token = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("https://id.login.example/oauth/authorize?login_hint=guardian@sanardo.example").build())
            .execute().use { it.header("Location")!!.toHttpUrl().queryParameter("auth._token.branelor")!! }
        val auth = AuthTokenInterceptor("https://rooms-api.services.platform.example/").also { it.token = token }
        val wardIdInterceptor = WardIdInterceptor()
        val api = Retrofit.Builder().baseUrl("https://rooms-api.services.platform.example/")
            .client(OkHttpClient.Builder().addInterceptor(wardIdInterceptor).addInterceptor(auth).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ClassesApi::class.java)
        val repository = ClassesRepository(wardIdInterceptor, api, ClassInfoMapper(0), CoroutineScope(Job()),
            FeatureFlags(RuntimeEnvironment.getApplication()))

        val classes = repository.getClasses("5002").first().data!!
        assertEquals(listOf("Biology 1", "Chemistry"), classes.map { it.name })
        assertEquals(classes, repository.classesByWard["5002"])
        val selected = repository.classSettingsStateSource.value.data
        assertEquals("7001", selected.classId)
        assertTrue(selected.classSettings.isClassworkEnabled)
        assertEquals("7001", wardIdInterceptor.token)

        // A ward that is not the user's is refused.
        assertTrue(repository.getClasses("9999").first() is ErrorResource)
    }
}

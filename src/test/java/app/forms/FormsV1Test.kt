package app.forms

import androidx.room.Room
import app.auth.repository.FormsRequest
import app.core.ErrorResource
import app.core.Resource
import app.core.SecurePrefs
import app.core.SuccessResource
import app.core.runMainLooperUntil
import app.mapping.holder.MapperApiHolder
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import com.branelor.db.BlackHatDb
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import com.branelor.media.forms.ui.FormsViewModel
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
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
import stubs.keystore.AndroidKeyStoreProvider

/** Forms v1 against the replacement server: the screen's form read from its URL, answers posted to its submit URL and kept. */
@RunWith(RobolectricTestRunner::class)
class FormsV1Test {
    private val client = OkHttpClient()
    private fun retrofit() = Retrofit.Builder().baseUrl("https://platform.example/api/").client(client)
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val holder = MapperApiHolder(NotificationFilter(1), retrofit().create(FormsApi::class.java))

    @Test
    fun formIsReadAndItsAnswersAreKept() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreProvider.install()
        val schools = SchoolsRepository(retrofit().create(SecondaryOrgsApi::class.java),
            Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build().filterDao(),
            SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L)
        val viewModel = FormsViewModel(holder, schools)
        var read: Resource<FormsRequestResponse>? = null
        viewModel.form.observeForever { read = it }
        viewModel.formUrl.value = "https://platform.example/forms/4101"
        runMainLooperUntil { read != null }
        val form = (read as SuccessResource).data as FormsRequestResponse
        assertEquals("Lunch account request", form.formName)
        assertEquals(listOf(2, 0, 4, 5, 8, 9), form.fields.map { it.type.ordinal })
        assertEquals(FormFieldTypes.DROPDOWN, form.fields[2].type)
        assertEquals(listOf("K", "1", "2"), form.fields[2].options.map { it.title })

        fun body(vararg answers: Pair<String, String>) = LinkedTreeMap<String, Any>().apply {
            put("section", LinkedTreeMap<String, Any>().apply { put("properties", LinkedTreeMap<String, Any>().apply { answers.forEach { put(it.first, it.second) } }) })
        }
        fun submit(body: LinkedTreeMap<String, Any>) = runBlocking { FormsRequest(holder, form.submitFormUrl, body, 1).flow.first() }
        assertEquals(422, (submit(body("grade" to "7")) as ErrorResource).errorCode)
        assertTrue(submit(body("student_name" to "Sam Lee", "days" to "Monday Friday")) is SuccessResource)
        val kept = client.newCall(Request.Builder().url(form.submitFormUrl).build()).execute().body!!.string()
        assertTrue(kept, kept.contains("\"student_name\":\"Sam Lee\"") && kept.contains("\"days\":\"Monday Friday\"") && !kept.contains("\"grade\""))
    }
}

package app.behavior

import app.auth.repository.AuthTokenInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A ward's behavior points, notes and the class's rewards, as a guardian reads them from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BehaviorApiTest {

    private fun apiFor(login: String): BehaviorApi {
        val token = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("https://id.login.example/oauth/authorize?login_hint=$login").build())
            .execute().use { it.header("Location")!!.toHttpUrl().queryParameter("auth._token.branelor")!! }
        val auth = AuthTokenInterceptor("https://rooms-api.services.platform.example/").also { it.token = token }
        return Retrofit.Builder().baseUrl("https://rooms-api.services.platform.example/")
            .client(OkHttpClient.Builder().addInterceptor(auth).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(BehaviorApi::class.java)
    }

    @Test
    fun aGuardianReadsTheWardsPointsAndNotes() = runBlocking {
        val api = apiFor("guardian@sanardo.example")
        val student = api.getStudentIncentives("7001", "5002").body()!!
        assertEquals(2, student.incentives!!.sumOf { it.points!! })
        assertEquals("Maria Lopez", api.getNotes("7001", "5002").body()!!.notes!!.single().author!!.name)
        assertEquals(listOf(10, 5), api.getClassIncentives("7001").body()!!.incentives!!.map { it.points })
        // Another student's behavior is not theirs to read.
        assertEquals(403, api.getStudentIncentives("7001", "5004").code())
    }
}

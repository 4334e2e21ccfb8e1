/*
 * Feeds one NotFoundCheck a series of call outcomes. check must return false and set notFound only
 * for a 404 error response. A 500, a thrown IOException and a success must each return true, and
 * the success must also clear notFound.
 */
package app.notifications3

import com.bumptech.glide.e_2
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

/** A call the platform answers with 404 counts as not found; any other outcome does not. */
@RunWith(RobolectricTestRunner::class)
class NotFoundCheckTest {

    @Test
    fun onlyA404IsNotFound() = runBlocking {
        val check = NotFoundCheck()
        assertFalse(check.check(e_2.c0 { Response.error<String>(404, "".toResponseBody()) }))
        assertTrue(check.notFound)
        assertTrue(check.check(e_2.c0 { Response.error<String>(500, "".toResponseBody()) }))
        assertTrue(check.check(e_2.c0<String> { throw IOException("offline") }))
        assertTrue(check.check(e_2.c0 { Response.success("ok") }))
        assertFalse(check.notFound)
    }
}

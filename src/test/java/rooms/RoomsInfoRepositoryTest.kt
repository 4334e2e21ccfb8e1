package rooms

import app.auth.signedInRoomsApi
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ward.Ward

/** A guardian's wards from the replacement server and the ward selected for the rooms requests. */
@RunWith(RobolectricTestRunner::class)
class RoomsInfoRepositoryTest {
    private val wardIdInterceptor = WardIdInterceptor()

    /** The repository over a client signed in as the user, with the web sign-in redirect's access token. */
    private fun repositoryFor(login: String): RoomsInfoRepository {
        val api = signedInRoomsApi(login, RoomsInfoApi::class.java)
        return RoomsInfoRepository(api, wardIdInterceptor)
    }

    @Test
    fun guardianWardsLoadAndTheFirstIsSelected() = runBlocking {
        val repository = repositoryFor("guardian@sanardo.example")
        assertEquals(listOf(Ward("5002", "5002", "Sam", "Rivera")), repository.getWards().first().data)

        assertEquals("5002", repository.getSelectedWard().first().data?.id)
        assertEquals("5002", repository.selectedWard.value.id)
        assertEquals("5002", wardIdInterceptor.wardId)
    }

    @Test
    fun selectionRules() = runBlocking {
        // A student has no wards: nothing is selected.
        val student = repositoryFor("student@sanardo.example")
        assertEquals(emptyList<Ward>(), student.getWards().first().data)
        assertNull(student.getSelectedWard().first().data)

        // A selected ward that is no longer listed gives way to the first one listed.
        val guardian = repositoryFor("guardian@sanardo.example")
        guardian.selectWard(Ward("9999"))
        guardian.getWards().first()
        assertEquals("5002", guardian.getSelectedWard().first().data?.id)
    }
}

package app.behavior

import app.auth.signedInRoomsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A ward's behavior points, notes and the class's rewards, as a guardian reads them from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BehaviorApiTest {

    private fun apiFor(login: String): BehaviorApi {
        return signedInRoomsApi(login, BehaviorApi::class.java)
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

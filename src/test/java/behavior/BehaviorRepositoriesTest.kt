/*
 * Runs the three behavior use cases through a PbisDataSource signed in as a guardian, then feeds
 * BehaviorStudentsRepository a hand-made BehaviorApi to see how a student overview is built from
 * partial data. Each repository is invoked like a function with a class id, plus a student id for
 * the overview and the notes. Each returns a success or error type, which the tests cast or
 * type-check.
 */
package behavior

import app.auth.signedInRoomsApi
import app.behavior.BehaviorApi
import app.behavior.domain.NotesError
import app.behavior.domain.NotesSuccess
import app.behavior.domain.RewardsSuccess
import app.behavior.domain.StudentError
import app.behavior.domain.StudentSuccess
import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import com.branelor.pbis.provider.data.remote.models.NotesResponseDTO
import com.branelor.pbis.provider.data.remote.models.StudentIncentivesResponseDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pbisdata.PbisDataSource
import retrofit2.Response

/** The behavior use cases as the behavior screen calls them, for a guardian and their ward; how they read a student. */
@RunWith(RobolectricTestRunner::class)
class BehaviorRepositoriesTest {

    /**
     * JUnit creates a new test-class instance per test method, so each test gets its own data
     * source.
     */
    private val source = PbisDataSource(signedInRoomsApi("guardian@sanardo.example", BehaviorApi::class.java))

    @Test
    fun aGuardianReadsTheWardsOverviewRewardsAndNotes() = runBlocking {
        val student = (BehaviorStudentsRepository(source)("7001", "5002") as StudentSuccess).value
        // The points reached come as text and are read as a number (3 given, 1 taken).
        assertEquals(2, student.academicRank)
        // Each incentive keeps its sign, so a point taken reads as -1.
        assertEquals(listOf(3, -1), student.incentives.map { it.points })
        // Class rewards need only the class id.
        assertEquals(listOf(10, 5), (BehaviorRewardsRepository(source)("7001") as RewardsSuccess).rewards.map { it.points })
        // single() also requires that exactly one note comes back.
        assertEquals("Maria Lopez", (BehaviorPointsRepository(source)("7001", "5002") as NotesSuccess).notes.single().author.name)
    }

    @Test
    fun anotherStudentsBehaviorIsAnError() = runBlocking {
        // For a student other than 5002, the overview and the notes both return their error types
        // rather than throwing.
        assertTrue(BehaviorStudentsRepository(source)("7001", "5004") is StudentError)
        assertTrue(BehaviorPointsRepository(source)("7001", "5004") is NotesError)
    }

    @Test
    fun pointsReachedReadAsANumberOrZero() {
        // Builds an overview from an API where notes and class incentives are empty, and the
        // student data carries nothing but the given text.
        fun overviewWith(rank: String?) = runBlocking {
            val api = object : BehaviorApi {
                override suspend fun getNotes(classId: String, studentUserId: String) = Response.success(NotesResponseDTO(null))
                override suspend fun getClassIncentives(classId: String) = Response.success(ClassIncentivesResponseDTO(null))
                // rank fills the sixth constructor slot, the one that becomes academicRank; every
                // other field is null.
                override suspend fun getStudentIncentives(classId: String, studentUserId: String) =
                    Response.success(StudentIncentivesResponseDTO("5002", null, null, null, null, rank, null))
            }
            (BehaviorStudentsRepository(PbisDataSource(api))("7001", "5002") as StudentSuccess).value
        }
        // "12" parses to 12, while a non-number and null both fall back to 0 instead of failing.
        assertEquals(listOf(12, 0, 0), listOf("12", "twelve", null).map { overviewWith(it).academicRank })
        // With every student field null, the name becomes empty text and the incentives an empty
        // list.
        assertEquals(listOf("", emptyList<Any>()), overviewWith(null).run { listOf(displayName, incentives) })
    }
}

/*
 * Three read calls on the behavior API, keyed by class id and, for a student, also by that
 * student's user id. Each API call is deferred in a lambda handed to e_2.c0, and its result is
 * returned unchanged.
 */
package pbisdata

import app.behavior.BehaviorApi
import app.core.Resource
import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import com.branelor.pbis.provider.data.remote.models.NotesResponseDTO
import com.branelor.pbis.provider.data.remote.models.StudentIncentivesResponseDTO
import com.bumptech.glide.e_2

/** The behavior API's calls, each read as a [Resource]; the behavior repositories share it. */
class PbisDataSource(private val api: BehaviorApi) {

    suspend fun classRewards(classId: String): Resource<ClassIncentivesResponseDTO> =
        e_2.c0 { api.getClassIncentives(classId) }

    suspend fun studentIncentives(classId: String, studentUserId: String): Resource<StudentIncentivesResponseDTO> =
        e_2.c0 { api.getStudentIncentives(classId, studentUserId) }

    /**
     * Notes use the same class and student key as studentIncentives.
     */
    suspend fun studentNotes(classId: String, studentUserId: String): Resource<NotesResponseDTO> =
        e_2.c0 { api.getNotes(classId, studentUserId) }
}

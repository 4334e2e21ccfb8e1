/*
 * Declares Retrofit calls for a class's behavior data: one student's notes, the incentives defined
 * for the class, and one student's incentives. Each is a suspend call that returns the raw
 * Response, so callers check the status and body themselves.
 */
package app.behavior

import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import com.branelor.pbis.provider.data.remote.models.NotesResponseDTO
import com.branelor.pbis.provider.data.remote.models.StudentIncentivesResponseDTO

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path

interface BehaviorApi {
    @GET("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getNotes(
        @Path("classId") classId: String,
        @Path("studentUserId")studentUserId: String,
    ): Response<NotesResponseDTO>

    @GET("v1/classes/{classId}/behaviors/incentives")
    suspend fun getClassIncentives(
        @Path("classId") classId: String,
    ): Response<ClassIncentivesResponseDTO>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getStudentIncentives(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String,
    ): Response<StudentIncentivesResponseDTO>
}

package app.data.api

import assignment.AssignmentData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The rooms API's assignment detail (the submit and view screens' load). */
interface RemoteApi {
    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentData>
}

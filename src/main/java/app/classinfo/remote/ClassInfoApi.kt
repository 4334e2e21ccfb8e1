/*
 * Declares Retrofit suspend GET calls for a class's details and its teachers, each returning the
 * raw HTTP response.
 */
package app.classinfo.remote

import com.branelor.rooms.class_info.provider.data.remote.models.ClassInfoContentDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersListDTO

import retrofit2.Response

import retrofit2.http.GET

interface ClassInfoApi {

    /**
     * Response keeps status and error body for callers.
     */
    @GET("v1/classes/[class_id]")
    suspend fun getClassInfo(): Response<ClassInfoContentDTO>

    @GET("v1/classes/[class_id]/teachers")
    suspend fun getTeachers(): Response<TeachersListDTO>
}

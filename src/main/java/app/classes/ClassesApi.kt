/*
 * Declares Retrofit calls for a teacher's classes, a directory's access and a class's settings,
 * each returning the raw Response. getClasses sends the ward id as a header, which Retrofit omits
 * when it is null.
 */
package app.classes

import com.branelor.rooms.classes_provider.repository.models.ClassSettingsDTO
import com.branelor.rooms.classes_provider.repository.models.ClassesDTO

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassesApi {
    @GET("v1/classes_teachers")
    suspend fun getClasses(@Header("Lms-Ward-Id") wardId: String?, @Query("order_by") order: String): Response<ClassesDTO>

    /**
     * The leading slash makes this path resolve from the host root, not from the base URL's path.
     */
    @GET("/v1/directories/{compose_id}/access")
    suspend fun getDirectoryAccess(
        @Path("compose_id") id: String
    ) : Response<Any>

    @GET("v1/classes/{class_id}/settings")
    suspend fun getClassSettings(@Path("class_id") classId: String) : Response<ClassSettingsDTO>
}

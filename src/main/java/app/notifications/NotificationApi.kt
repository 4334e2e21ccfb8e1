/*
 * Retrofit endpoint that fetches one notifications page; a null page or size omits that query
 * parameter.
 */
package app.notifications

import com.branelor.media.notifications.provider.repository.models.NotificationListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {

    @GET("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NotificationListResponse>
}

package app.notifications.api

import com.branelor.media.settings.provider.api.models.EnableNotificationGroupRequestBody
import com.branelor.media.settings.provider.api.models.NotificationsResponse
import com.branelor.media.settings.provider.api.models.ToggleNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The school's notification groups on the main API: the list, and a user's subscription to one
 * group turned on (by name) or off (by id).
 */
interface NotificationsApi {

    @GET("v2/o/{org_id}/notification_groups.json")
    suspend fun getGroups(@Path("org_id") orgId: Long): Response<NotificationsResponse>

    @POST("v2/o/{org_id}/notification_groups.json")
    suspend fun enableNotificationGroup(
        @Path("org_id") nonOrgId: Long,
        @Body body: EnableNotificationGroupRequestBody,
    ): Response<ToggleNotificationResponse>

    @DELETE("v2/o/{org_id}/notification_groups/{id}.json")
    suspend fun disableNotificationGroup(
        @Path("id") id: Long,
        @Path("org_id") nonOrgId: Long,
    ): Response<ToggleNotificationResponse>
}

package app.notifications.remote

import com.branelor.schools_app_provider.repository.models.CreateNotificationsDeviceRequestBody
import com.branelor.schools_app_provider.repository.models.NotificationsDeviceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's push device registration on the main API (the DI's ApplicationAPI); the tree kept no path, this one is chosen. */
interface NotificationsDeviceApi {
    /** Registers the device's push token under the app's SKU; the same token and phone id keep their registration. */
    @POST("v2/applications/{sku}/devices.json")
    suspend fun createNotificationsDevice(
        @Path("sku") sku: String?,
        @Body body: CreateNotificationsDeviceRequestBody,
    ): Response<NotificationsDeviceResponse>
}

/*
 * Declares the Retrofit endpoints behind the auth repository: sign-in and token refresh, password
 * reset, device tokens, the user record, time zones, terms of use, subscriptions, mobile settings
 * and notification preferences. Each is a suspend function returning Retrofit's Response, so a
 * non-2xx status comes back as a Response to inspect, while transport failures still throw. Paths
 * are relative and resolve against the base URL of whatever Retrofit instance builds this
 * interface.
 */
package app.auth.repository

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneItem
import com.branelor.auth.provider.repository.models.UserDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface AuthApi {

    /**
     * Takes prebuilt multipart parts; resetPasswordContinuation passes null here when the email is
     * empty.
     */
    @POST("users/password")
    @Multipart
    suspend fun resetPassword(
        @Part resetPasswordParts: MutableList<MultipartBody.Part>?,
    ): Response<ResponseBody>

    /**
     * Shares oauth/token with refreshToken; only the body type differs between the two calls.
     */
    @POST("oauth/token")
    suspend fun login(@Body loginData: LoginUserDTO): Response<AuthTokenDTO>

    @POST("oauth/token")
    suspend fun refreshToken(@Body loginData: RefreshTokenDTO): Response<AuthTokenDTO>

    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    suspend fun deleteDeviceToken(
        @Path("user_id") userId: String,
        @Path("token_id") tokenId: String,
    ): Response<Any>

    /**
     * Overrides Content-Type with the JSON:API media type for this PUT only.
     */
    @PUT("api/v1/users/{user_id}")
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun updateTimeZone(
        @Path("user_id") userId: String,
        @Body payload: TimeZoneBody,
    ): Response<Any>

    /**
     * Takes the Authorization header value as an argument, as updateNotificationPreferences does.
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    suspend fun getMobileSettings(
        @Header("Authorization") authToken: String,
        @Path("clientId") clientId: Int?,
    ): Response<MobileSettingsDTO>

    @GET("api/v1/terms_of_use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO>

    /**
     * Response<Any> leaves the response body untyped.
     */
    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    suspend fun acceptTermsOfUse(
        @Path("user_id") userId: String,
    ): Response<Any>

    @GET("api/v1/clients/{clientId}/subscriptions")
    suspend fun getSubscriptions(
        @Path("clientId") clientId: Int?,
    ): Response<SubscriptionDTO>

    /**
     * Carries no user id; the Authorization value is the only per-user input.
     */
    @PUT("api/v1/users/notification_preferences")
    @Headers("Accept: application/json")
    suspend fun updateNotificationPreferences(
        @Header("Authorization") token: String,
        @Body body: NotificationPreferenceBody
    ): Response<NotificationPreferenceResponseDTO>


    /**
     * Like users/password and oauth/token, this path sits outside api/v1.
     */
    @GET("time_zones.json")
    suspend fun getTimeZones(): Response<List<TimeZoneItem>>

    @POST("api/v1/users/{user_id}/record_device")
    suspend fun recordDevice(
        @Path("user_id") userId: String,
        @Body recordDeviceData: RecordDeviceBody,
    ): Response<Any>

    @GET("api/v1/users/{user_id}")
    suspend fun getUser(@Path("user_id") userId: String): Response<UserDTO>
}

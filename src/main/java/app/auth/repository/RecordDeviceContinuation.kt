/*
 * Records the device: the deviceToken argument fills the user_id path, and the body carries
 * getDeviceToken() plus deviceInfo.
 */
package app.auth.repository

import com.branelor.auth.provider.repository.models.RecordDeviceBody
import retrofit2.Response

suspend fun AuthRepository.recordDeviceContinuation(deviceToken: String): Response<Any> =
    authApi.recordDevice(
        userId = deviceToken,
        recordDeviceData = RecordDeviceBody(
            token = getDeviceToken(),
            deviceInfo = deviceInfo,
        ),
    )

/*
 * Sends the given device token to the notifications repository together with the view model's
 * class id.
 */
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.modelRequestCoroutine(
    model: MainActivityViewModel,
    deviceToken: String,
) {
    model.notificationsRepository.sendDeviceToken(
        deviceToken,
        model.classId,
    )
}

/*
 * Registers the device with the given notification record each time a list arrives. The list's
 * contents are never read, so an empty list also triggers registration.
 */
package activity.flows

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.activity.registerDevice
import app.notifications.record.DeviceNotificationRecord

class MainActivityPhoneUuidCollector constructor(private val viewModel: MainActivityViewModel, private val phoneUuidItem: DeviceNotificationRecord) :
    suspend (List<*>) -> Unit {
    override suspend fun invoke(value: List<*>) {
        viewModel.registerDevice(phoneUuidItem)
    }
}

package app.notifications.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the stored device (row 1) receives notifications, emitted on each change of the row;
 * false while no device is stored. The streams screen hides its notification banner on true.
 */
val NotificationsRepository.appUpdates: Flow<Boolean>
    get() = deviceDao.queryDevice(1).map { it?.receiveNotifications ?: false }

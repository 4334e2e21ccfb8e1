/*
 * Emits the result of a toggle whose cache is to be updated, choosing the path by the request
 * outcome. On success it writes the checked flag and re-emits each stored group from groupFlow, or
 * an empty ItemWrapper when there is no flow. Otherwise it writes the flag locally and emits the
 * stored group once.
 */
package app.notifications2

import app.cache.entity.NotificationGroupEntity
import app.core.ClassInfoResult
import app.core.Resource
import app.core.SuccessOutcome
import app.core.SuccessResource
import app.notifications.model.ItemWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleNotificationCollector(
    private val pendingResult: ClassInfoResult<*>?,
    private val groupFlow: Flow<NotificationGroupEntity>?,
    private val enable: Boolean,
    private val repository: NotificationGroupRepository,
    private val groupId: Long,
    private val toggle: NotificationGroupToggle
) {

    suspend fun run(collector: FlowCollector<Resource<ItemWrapper>>) {
        if (pendingResult is SuccessOutcome<*>) {
            if (groupFlow != null) {
                toggle.setGroupChecked()
                // Emission lasts as long as groupFlow keeps emitting, each entity mapped through
                // the toggle's mapOutput.
                groupFlow.collect { collector.emit(SuccessResource(toggle.mapOutput(it))) }
            } else {
                collector.emit(SuccessResource(ItemWrapper()))
            }
        } else {
            // the request did not succeed: store the state locally and emit the cached group
            if (enable)
                repository.notificationGroupsDao.updateCheckedTrue(groupId)
            else
                repository.notificationGroupsDao.updateCheckedFalse(groupId)
            val group = repository.notificationGroupsDao.getGroup(groupId)
            // Throws if the group is not stored, since the getGroup result is asserted non-null.
            collector.emit(SuccessResource(repository.mapper.toModel(group!!)))
        }
    }
}

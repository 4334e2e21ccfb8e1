/*
 * Enables or disables one notification group through the API and keeps the stored checked flag in
 * step, as a LayoutSource whose fetch, cache and mapping hooks it fills. fetch picks the enable or
 * disable call by enable, fetchCached reads the single stored row, and onItem writes the checked
 * flag. When checked is true, buildFlow hands the request outcome and the cached flow to
 * ToggleNotificationCollector; otherwise the base class builds the flow.
 */
package app.notifications2

import app.cache.entity.NotificationGroupEntity
import app.flow.source.LayoutSource
import app.core.ClassInfoResult
import app.core.Resource
import app.notifications.model.ItemWrapper
import com.branelor.media.settings.provider.api.models.EnableNotificationGroupRequestBody
import com.branelor.media.settings.provider.api.models.NotificationGroupRequestBody
import com.branelor.media.settings.provider.api.models.ToggleNotificationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationGroupToggle(
    private val enable: Boolean,
    private val repository: NotificationGroupRepository,
    private val groupId: Long,
    private val checked: Boolean = false,
    private val groupIdForApi: Long,
    private val name: String,
): LayoutSource<ToggleNotificationResponse, ItemWrapper, NotificationGroupEntity, ItemWrapper>() {

    /**
     * The enable call sends only the API id and the name in the body, while the disable call also
     * sends the local groupId.
     */
    override suspend fun fetch() =
        if (enable)
            repository.notificationsAPI.enableNotificationGroup(
                nonOrgId = groupIdForApi,
                body = EnableNotificationGroupRequestBody(
                    NotificationGroupRequestBody(name)
                )
            )
        else
            repository.notificationsAPI.disableNotificationGroup(
                id = groupId,
                nonOrgId = groupIdForApi
            )

    /**
     * The input, null or not, is ignored and an empty ItemWrapper is returned.
     */
    override fun mapInput(input: ToggleNotificationResponse?) = ItemWrapper()

    /**
     * When the group is not stored the flow completes without emitting, rather than emitting null.
     */
    override fun fetchCached() = flow {
        val cached = repository.notificationGroupsDao.getGroup(groupId)
        if (cached != null) emit(cached)
    }

    override fun mapOutput(cached: NotificationGroupEntity): ItemWrapper =
        repository.mapper.toModel(cached)

    override fun buildFlow(
        groupFlow: Flow<NotificationGroupEntity>?,
        pendingResult: ClassInfoResult<ToggleNotificationResponse>?
    ): Flow<Resource<ItemWrapper>> =
        if (checked)
            flow {
                ToggleNotificationCollector(
                    pendingResult = pendingResult,
                    groupFlow = groupFlow,
                    enable = enable,
                    repository = repository,
                    groupId = groupId,
                    toggle = this@NotificationGroupToggle
                ).run(this)
            }
        else
            super.buildFlow(groupFlow, pendingResult)

    override suspend fun onItem(item: ItemWrapper) = setGroupChecked()

    /**
     * Also called by ToggleNotificationCollector after a successful request, so both paths write
     * the flag the same way.
     */
    suspend fun setGroupChecked(): Unit = if (enable)
        repository.notificationGroupsDao.updateCheckedTrue(groupId)
    else
        repository.notificationGroupsDao.updateCheckedFalse(groupId)
}

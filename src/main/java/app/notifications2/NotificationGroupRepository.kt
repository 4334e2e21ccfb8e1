/*
 * Reads the stored notification groups and maps them to ItemWrapper models or Notification2 rows,
 * and starts group toggles. Each toggle is a new NotificationGroupToggle whose flow is returned.
 * The API, DAO, mapper and cacheId held here are shared with NotificationGroupToggle,
 * NotificationGroupsSync and ToggleNotificationCollector, which reach them through this
 * repository.
 */
package app.notifications2

import app.database.NotificationGroupsDao
import app.notifications.api.NotificationsApi
import app.notifications.mapper.ListMapper
import app.notifications.model.ItemWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.home.sections.Notification2

class NotificationGroupRepository(
    val notificationsAPI: NotificationsApi,
    val notificationGroupsDao: NotificationGroupsDao,
    val mapper: ListMapper,
    val cacheId: Long
) {
    /**
     * Set by NotificationGroupsSync.syncGroups to the latest list from the API; groupsFlow exposes
     * the same state read-only.
     */
    val groupsState = MutableStateFlow<List<ItemWrapper>>(emptyList())
    val groupsFlow: Flow<List<ItemWrapper>> = groupsState

    /**
     * A null DAO result yields an empty list rather than null.
     */
    suspend fun getCheckedGroups() =
        notificationGroupsDao.queryCheckedGroups()?.map {
            mapper.toModel(it)
        } ?: listOf()

    suspend fun getAllGroups() =
        notificationGroupsDao.queryAllGroups()?.map {
            mapper.toModel(it)
        } ?: listOf()

    /**
     * The parameters map onto differently named toggle fields: notificationGroupId becomes the API
     * id, checked becomes enable, and updateCache becomes the toggle's checked flag, which selects
     * ToggleNotificationCollector's flow.
     */
    fun toggleNotificationGroup(
        notificationGroupName: String,
        groupId: Long,
        notificationGroupId: Long,
        checked: Boolean,
        updateCache: Boolean = false
    ) = NotificationGroupToggle(
        repository = this,
        groupId = groupId,
        name = notificationGroupName,
        groupIdForApi = notificationGroupId,
        enable = checked,
        checked = updateCache
    ).flow

    /** The stored groups, as the settings screen shows them. */
    fun observeNotificationGroups() = notificationGroupsDao.observeAllGroups().map { groups ->
        groups.map { Notification2(it.id, it.name.orEmpty(), it.isChecked, it.orgId) }
    }

    /** The stored notification groups (as getAllGroups). */
    suspend fun loadItems() = getAllGroups()
}

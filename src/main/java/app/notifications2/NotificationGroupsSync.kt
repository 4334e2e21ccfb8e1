/*
 * Fetches the notification groups for the repository's cacheId and replaces the stored groups with
 * them, as a LayoutSource. syncGroups publishes the fetched models to groupsState, then rewrites
 * the table. The cached side observes every stored group.
 */
package app.notifications2

import app.cache.entity.NotificationGroupEntity
import app.flow.source.LayoutSource
import app.notifications.model.ItemWrapper
import com.branelor.media.settings.provider.api.models.NotificationsResponse

class NotificationGroupsSync(
    private val repository: NotificationGroupRepository
): LayoutSource<NotificationsResponse, List<ItemWrapper>, List<NotificationGroupEntity>, List<ItemWrapper>>() {

    override suspend fun fetch() = repository.notificationsAPI.getGroups(repository.cacheId)

    override fun mapInput(input: NotificationsResponse?) = input?.groups?.map {
        // A missing id, name or orgId becomes 0, an empty string or 0; a null response or group
        // list yields an empty list.
        ItemWrapper(id = it.id ?: 0L, name = it.name ?: "", orgId = it.orgId ?: 0L)
    } ?: listOf()

    override fun fetchCached() = repository.notificationGroupsDao.observeAllGroups()

    override fun mapOutput(cached: List<NotificationGroupEntity>): List<ItemWrapper> =
        repository.mapper.toEntities(cached)

    override suspend fun onItem(item: List<ItemWrapper>) = syncGroups(item)

    suspend fun syncGroups(models: List<ItemWrapper>) {
        repository.groupsState.value = models

        // Read before deleteAll so each group's checked flag can be carried over, matching by id;
        // groups absent from the fetch are dropped.
        val cached = repository.notificationGroupsDao.queryAllGroups() ?: listOf()
        val entities = models.map {
            NotificationGroupEntity(
                id = it.id,
                name = it.name,
                // keep the checked state of groups already cached, new groups start unchecked
                isChecked = cached.find { c -> c.id == it.id }?.isChecked ?: false,
                orgId = it.orgId
            )
        }
        repository.notificationGroupsDao.deleteAll()
        repository.notificationGroupsDao.insertAll(entities)
    }
}

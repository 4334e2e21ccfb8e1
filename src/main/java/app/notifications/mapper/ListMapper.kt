package app.notifications.mapper

import app.cache.entity.NotificationGroupEntity
import app.notifications.model.ItemWrapper

/**
 * Maps the cached notification groups to the groups the settings show.
 */
class ListMapper {
    fun toModel(entity: NotificationGroupEntity) =
        ItemWrapper(id = entity.id, name = entity.name, orgId = entity.orgId, isChecked = entity.isChecked)

    fun toEntities(entities: List<NotificationGroupEntity>) = entities.map(::toModel)
}

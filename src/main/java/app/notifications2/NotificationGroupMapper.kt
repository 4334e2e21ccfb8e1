package app.notifications2

import app.cache.entity.NotificationGroupEntity
import app.notifications.mapper.ListMapper

/** The stored notification groups as the settings show them (ListMapper's mapping, for callers without an instance). */
object NotificationGroupMapper {
    private val mapper = ListMapper()

    fun map(group: NotificationGroupEntity) = mapper.toModel(group)

    fun mapList(groups: List<NotificationGroupEntity>) = mapper.toEntities(groups)
}

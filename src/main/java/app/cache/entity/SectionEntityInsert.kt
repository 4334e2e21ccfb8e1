/*
 * Room relation result pairing a section with the filters whose sectionId matches the section's
 * id.
 */
package app.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

data class SectionEntityInsert(
    @Embedded val section: SectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "sectionId"
    )
    val filters: List<FilterEntity>
)

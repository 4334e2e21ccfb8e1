/*
 * Pairs an embedded section with its filters, joined where a filter's sectionId equals the
 * section's id.
 */
package app.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

data class SectionFilterEntity(
    @Embedded val sectionEntity: SectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "sectionId"
    )
    val filters: List<FilterEntity>
)

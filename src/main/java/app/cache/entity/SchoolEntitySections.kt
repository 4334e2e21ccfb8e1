/*
 * Loads a school together with each section whose schoolId equals the school's id, and each
 * section carries its filters.
 */
package app.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

data class SchoolEntitySections(
    @Embedded val schoolEntity: SchoolEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "schoolId"
    )
    val sections: List<SectionEntityInsert>
)

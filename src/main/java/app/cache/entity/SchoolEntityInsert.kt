/*
 * Room relation result: a school with its sections, matched where a section's schoolId equals the
 * school's id.
 */
package app.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

data class SchoolEntityInsert(
    @Embedded val schoolEntity: SchoolEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "schoolId"
    )
    val sections: List<SectionEntityInsert>
)

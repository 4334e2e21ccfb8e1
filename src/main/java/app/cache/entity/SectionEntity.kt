/*
 * Room row for one section of a school, linked by schoolId; links and features are stored as
 * strings.
 */
package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "section_table")
data class SectionEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val iconName: String,
    val links: String,
    val type: Int,
    val features: String,
    val schoolId: Long,
    val position: Int
)

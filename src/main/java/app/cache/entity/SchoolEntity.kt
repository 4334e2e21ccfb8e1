/*
 * Room row for one school, keyed by id, which is the parent key that sections join on through
 * schoolId; checked defaults to true.
 */
package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "school_table")
data class SchoolEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val orgAlias: String,
    val token: String,
    val checked: Boolean = true,
    val isHomeFeedEnabled: Boolean,
    val isValsaLinEnabled: Boolean,
    val position: Int,
    val appButtonText: String,
    val appToggleName: String
)

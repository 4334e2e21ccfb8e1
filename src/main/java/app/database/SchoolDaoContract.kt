package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache.entity.FilterEntity
import app.cache.entity.SchoolEntity
import app.cache.entity.SchoolEntityInsert
import app.cache.entity.SchoolEntitySections
import app.cache.entity.SectionEntity
import app.cache.entity.SectionEntityInsert
import kotlinx.coroutines.flow.Flow

/**
 * The schools cache: schools with their sections and each section's filters. SchoolDao is Room's
 * implementation of it.
 */
@Dao
interface SchoolDaoContract {
    @Transaction
    @Query("select * from schools")
    fun getSchoolsFlow(): Flow<List<SchoolEntitySections>>

    @Transaction
    @Query("select * from schools")
    suspend fun getSchools(): List<SchoolEntitySections>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchool(school: SchoolEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: SectionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilter(filter: FilterEntity): Long

    @Query("DELETE FROM schools")
    suspend fun deleteSchools()

    @Query("UPDATE schools SET is_checked = 1 WHERE id = ?")
    suspend fun enableSchool(id: Long)

    @Query("UPDATE schools SET is_checked = 0 WHERE id = ?")
    suspend fun disableSchool(id: Long)

    /**
     * Replaces the stored schools: every school row goes first, then each school and its sections
     * are written; returns the school row ids in input order.
     */
    @Transaction
    suspend fun insertSchools(schools: List<SchoolEntityInsert>): List<Long> {
        deleteSchools()
        return schools.map { (school, sections) ->
            val id = insertSchool(school)
            insertSections(sections)
            id
        }
    }

    /**
     * Writes each section, then its filters; returns the section row ids in input order.
     */
    @Transaction
    suspend fun insertSections(sections: List<SectionEntityInsert>): List<Long> =
        sections.map { (section, filters) ->
            val id = insertSection(section)
            filters.forEach { insertFilter(it) }
            id
        }
}

package app.chat.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Participant data model representing a chat participant.
 */
@Keep
@Entity(tableName = TABLE_PARTICIPANT)
data class ParticipantEntity(
    @PrimaryKey val userId: String,
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val type: String,
    val wards: String
)

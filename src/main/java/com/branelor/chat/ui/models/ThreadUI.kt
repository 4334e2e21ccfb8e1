/*
 * Parcelable UI model of a chat thread: participants plus wards, thread type and last-read time.
 * Helpers derive display data from the participants, a role from the first list entry and a name
 * from a sorted copy.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.forms.model.ParticipantUI
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>,
    val wards: String = "",
    val threadType: String = "",
    val lastMessageReadAt: Long = 0
) : Parcelable {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + participants.hashCode()
        result = 31 * result + wards.hashCode()
        result = 31 * result + threadType.hashCode()
        result = 31 * result + lastMessageReadAt.hashCode()
        return result
    }

    fun isGroupChat(): Boolean = !d_2.G(participants)

    // Falls back to the student role when there is no participant or it has no role.
    fun participantRole(): Int = participants.firstOrNull()?.role ?: R.string.student_type

    /**
     * Sorts a copy, so the stored order that participantRole relies on is unchanged; names join
     * with ", " and no participants gives "".
     */
    fun threadName(): String {
        return participants.sortedWith(ParticipantUI.ChatParticipant.CHAT_ROOM_COMPARATOR)
            .joinToString { it.fullName() }
    }
}

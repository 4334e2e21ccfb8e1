/*
 * Holds a chat participant's identity, role and last-read time for the UI, and can be passed
 * through a Parcel. The secondary constructor reads fields in the order writeToParcel writes them,
 * and CREATOR routes unparcelling to that constructor. Changing one side without the other shifts
 * every later field.
 */
package app.forms.model

import android.os.Parcel
import android.os.Parcelable

data class ParticipantUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val role: Int,
    val lastMessageReadAt : Long
) : Parcelable {
    /**
     * The reads must match writeToParcel's order exactly. A null string from the parcel throws
     * here because of the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong()
    )

    /**
     * Joins the names with one space, so an empty last name leaves a trailing space.
     */
    fun fullName() = "$firstName $lastName"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(avatar)
        out.writeInt(role)
        out.writeLong(lastMessageReadAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The order of a thread's members in its name: by first, then last name. */
    object ChatParticipant {
        /**
         * Equal first names are ordered by last name, so "Ana B" sorts before "Ana C", and both
         * sort after "Al Z".
         */
        val CHAT_ROOM_COMPARATOR: Comparator<ParticipantUI> = compareBy({ it.firstName }, { it.lastName })
    }

    companion object CREATOR : Parcelable.Creator<ParticipantUI> {
        override fun createFromParcel(parcel: Parcel): ParticipantUI {
            return ParticipantUI(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantUI?> {
            return arrayOfNulls(size)
        }
    }
}

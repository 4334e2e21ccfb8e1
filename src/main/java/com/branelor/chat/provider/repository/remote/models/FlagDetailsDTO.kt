package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/** A message's or feed item's flag as the server sends it: who reported it, where, and why. */
data class FlagDetailsDTO(
    val reporter: ReporterDTO?,
    val messageOrFeedGuid: String?,
    val schoolGuid: String?,
    val reason: String?,
    val flagTypeGuid: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written in the order a_2(28) reads it back; a missing reporter is a 0 flag. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (reporter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reporter.writeToParcel(out, flags)
        }
        out.writeString(messageOrFeedGuid)
        out.writeString(schoolGuid)
        out.writeString(reason)
        out.writeString(flagTypeGuid)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = a_2(28) as Parcelable.Creator<FlagDetailsDTO>
    }
}

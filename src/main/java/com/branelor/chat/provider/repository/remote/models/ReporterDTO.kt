package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/** The person who reported a flag, as the server sends it. */
data class ReporterDTO(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val profileImageUrl: String?,
    val userType: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written in the order a_2 (its last case) reads it back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(profileImageUrl)
        out.writeString(userType)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = a_2(29) as Parcelable.Creator<ReporterDTO>
    }
}

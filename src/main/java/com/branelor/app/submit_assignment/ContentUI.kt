/*
 * Holds one submitted content entry (its text, feedback, version, timestamps and attachments) and
 * flattens it into an Android Parcel field by field.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.a_2
import androidx.annotation.Keep

import app.chat.models.AttachmentUI

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = listOf(),
) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentUI> = a_2(20) as Parcelable.Creator<ContentUI>
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(content)
        out.writeString(feedback)
        out.writeString(version)
        out.writeString(createdAt)
        out.writeString(turnedAt)
        // The attachment count is written before the attachments so that a reader knows how many
        // parcelables follow. The order of all these writes must match the order in which they are
        // read back.
        out.writeInt(attachments.size)
        attachments.forEach { out.writeParcelable(it, flags) }
    }
}

/*
 * Holds one attachment's id, URLs, file name, MIME type, alt text and flag, and makes it
 * Parcelable so it can travel in Intents or Bundles. writeToParcel writes six strings and then an
 * int, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val alt_text: String = "",
    val isFlagged: Boolean
) :
    Parcelable {

    /**
     * Folds each of the seven fields into the hash with the multiplier 31, so two attachments that
     * differ in any field usually hash differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + presigned_url.hashCode()
        result = 31 * result + public_url.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mime_type.hashCode()
        result = 31 * result + alt_text.hashCode()
        result = 31 * result + (if (isFlagged) 1 else 0)
        return result
    }


    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(presigned_url)
            writeString(public_url)
            writeString(fileName)
            writeString(mime_type)
            writeString(alt_text)
            // Parcel has no plain boolean slot here, so the flag is stored as 1 or 0.
            writeInt(if (isFlagged) 1 else 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // The reads must follow the write order exactly. Null strings become empty strings,
            // and any nonzero int becomes true.
            return Attachment(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0
            )

        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)

        }
    }
}

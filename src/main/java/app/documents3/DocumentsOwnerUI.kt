/*
 * Parcelable owner of a document. writeToParcel writes the four strings in declaration order, and
 * the shared creator with key 9 reads them back in that order.
 */
package app.documents3

import android.os.Parcel
import android.os.Parcelable
import app.forms.model.ParcelableDispatchCreator

/** Who owns a document; written in the order creator 9 reads it. */
data class DocumentsOwnerUI(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val type: String?,
) : Parcelable {

    /**
     * A null field is written as a null string and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelableDispatchCreator<DocumentsOwnerUI>(9)
    }
}

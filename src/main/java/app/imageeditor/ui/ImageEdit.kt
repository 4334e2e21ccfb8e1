/*
 * Holds one image in the editor's list: its uri, web url, caption, selection flag, list position
 * and optional local file. writeToParcel writes these fields in that order, and reading back goes
 * through ParcelableDispatchCreator with code 6, which has to read them in the same order.
 */
package app.imageeditor.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.forms.model.ParcelableDispatchCreator
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl: String,
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?,
) : Parcelable {

    /**
     * The local file's path takes precedence; without a file, the web url is returned, which may
     * be empty.
     */
    fun getImageSource(): String {
        return imageFile?.absolutePath ?: imageWebUrl
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(imageWebUrl)
        parcel.writeString(imageDescription)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(position)
        parcel.writeSerializable(imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableDispatchCreator<ImageEdit>(6)
    }

    /** The image's place in the editor's list, which identifies it there. */
    val id: Int get() = position

    /**
     * Read-only view of selected, so callers cannot change the flag through it.
     */
    val isSelected: Boolean get() = selected

    /** The caption typed for the image. */
    var description: String
        get() = imageDescription
        set(value) { imageDescription = value }
}

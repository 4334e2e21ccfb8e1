package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import app.forms.model.ParcelableDispatchCreator

/**
 * A documents folder with its files and subfolders; written in the order creator 8 reads it (files
 * before folders, each list after its size).
 */
data class DocumentsFolderUI(
    val parentId: Long,
    val name: String?,
    val files: List<DocumentsFileUI>,
    val folders: List<DocumentsFolderUI>,
    val count: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(parentId)
        parcel.writeString(name)
        parcel.writeInt(files.size)
        files.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(folders.size)
        folders.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(count)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelableDispatchCreator<DocumentsFolderUI>(8)
    }
}

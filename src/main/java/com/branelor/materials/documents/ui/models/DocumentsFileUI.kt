package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import app.documents3.DocumentsOwnerUI
import app.forms.model.ParcelableDispatchCreator

/**
 * A document file as the download dialog and the file row show it; written in the order creator 7
 * reads it.
 */
data class DocumentsFileUI(
    val id: String,
    val documentName: String?,
    val documentDescription: String?,
    val documentAreaDestination: String?,
    val documentDate: String?,
    val documentUrl: String?,
    val documentSize: String?,
    val documentExtension: String?,
    val createdAt: String?,
    val owner: DocumentsOwnerUI,
    val webviewUrl: String?,
) : Parcelable {

    /** The name and extension the file row joins as "name.extension". */
    val fileName: String? get() = documentName
    val fileExtension: String? get() = documentExtension

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(documentName)
        parcel.writeString(documentDescription)
        parcel.writeString(documentAreaDestination)
        parcel.writeString(documentDate)
        parcel.writeString(documentUrl)
        parcel.writeString(documentSize)
        parcel.writeString(documentExtension)
        parcel.writeString(createdAt)
        owner.writeToParcel(parcel, flags)
        parcel.writeString(webviewUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ParcelableDispatchCreator<DocumentsFileUI>(7)
    }
}

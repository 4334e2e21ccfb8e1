package com.branelor.materials.documents.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the action sheet, the preview and the details screens need of one document (a nav argument). */
@Parcelize
data class DocumentOptions(
    val id: Long = 0L,
    val name: String = "",
    val url: String = "",
    val mimeType: String? = null,
    val isFolder: Boolean = false,
    val isLink: Boolean = false,
) : Parcelable

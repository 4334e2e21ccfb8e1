package com.branelor.materials.documents.ui.models

/** What the document details screen shows (document_details_fragment); empty until loaded. */
data class DocumentDetail(
    val name: String = "",
    val mimeType: String = "",
    val isFolder: Boolean = false,
    val size: String = "",
    val createdAt: String = "",
    val groups: String = "",
    val owner: Owner = Owner(),
)

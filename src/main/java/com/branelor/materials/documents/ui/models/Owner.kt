package com.branelor.materials.documents.ui.models

/** A document's owner as the details screen shows it. */
data class Owner(
    val name: String = "",
    val avatar: String = "",
    val email: String = "",
)

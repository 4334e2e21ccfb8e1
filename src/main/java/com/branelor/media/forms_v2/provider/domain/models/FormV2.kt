package com.branelor.media.forms_v2.provider.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A form of the forms v2 list, passed to the details screen as the "form" argument. */
@Parcelize
data class FormV2(
    val id: String,
    val name: String? = null,
    val status: String? = null,
    val secondaryOrganizationId: String? = null,
    val closeDate: String? = null,
    val url: String? = null,
    val createdAt: String? = null,
    val uniqueId: String? = null,
    val schoolAppMenuVisibility: Boolean? = null,
    val brandId: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
) : Parcelable

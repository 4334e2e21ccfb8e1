/*
 * One notification group read from JSON under the keys id, name and org_id; each is nullable and
 * defaults to null.
 */
package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GroupResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("org_id") val orgId: Long? = null
)

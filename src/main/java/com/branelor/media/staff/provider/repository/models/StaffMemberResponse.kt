/*
 * Holds one staff member as parsed by Gson. Every property is nullable with a null default, so a
 * key missing from the JSON leaves that property null.
 */
package com.branelor.media.staff.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * A name can arrive split into first and last and also as full_name. filter_color is kept as a
 * string.
 */
class StaffMemberResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("first") val first: String? = null,
    @SerializedName("last") val last: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("department") val department: String? = null,
    @SerializedName("filter_color") val filterColor: String? = null,
)

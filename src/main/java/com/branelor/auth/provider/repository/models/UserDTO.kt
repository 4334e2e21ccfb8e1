package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The signed-in user as AuthApi.getUser answers it (the fields the app's user holds). */
data class UserDTO(
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("rooms_role") val roomsRole: String? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
)

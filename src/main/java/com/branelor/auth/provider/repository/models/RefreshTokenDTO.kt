package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The body of a token refresh on POST oauth/token. */
data class RefreshTokenDTO(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
)

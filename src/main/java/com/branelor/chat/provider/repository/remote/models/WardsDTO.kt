/*
 * Gson model of one person's user id, first name, last name and avatar URL, each nullable and null
 * when missing.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class WardsDTO(
    @c_2("userId")
    val userId: String? = null,
    @c_2("firstName")
    val firstName: String? = null,
    @c_2("lastName")
    val lastName: String? = null,
    @c_2("avatarUrl")
    val avatarUrl: String? = null
)

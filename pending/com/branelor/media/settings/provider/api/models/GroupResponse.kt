package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import qn.c_2

/**
 * Every field is nullable, so a partial group object from the server still parses.
 */
@Keep
data class GroupResponse(
    @c_2("id") val id: Long? = null,
    @c_2("name") val name: String? = null,
    @c_2("org_id") val orgId: Long? = null
)

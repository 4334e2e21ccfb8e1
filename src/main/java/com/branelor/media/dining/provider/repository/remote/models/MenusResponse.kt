/*
 * Gson body with an optional menu list and dining metadata; each stays null when its key is
 * absent.
 */
package com.branelor.media.dining.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class MenusResponse(
    @field:c_2("menus") val menus: List<MenuResponse>? = null,
    @field:c_2("meta") val meta: DiningMetaResponse? = null,
)

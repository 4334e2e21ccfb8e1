/*
 * Gson wrapper whose "settings" key holds the per-feature SettingsDTO flags.
 */
package com.branelor.rooms.classes_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassSettingsDTO(
    @SerializedName("settings")
    val settings: SettingsDTO? = null
)

/*
 * Gson model of per-feature switches, each JSON key mapped to an is…Enabled Boolean.
 */
package com.branelor.rooms.classes_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingsDTO(
    @SerializedName("documents")
    val isDocumentsEnabled: Boolean? = null,
    @SerializedName("messages")
    val isMessagesEnabled: Boolean? = null,
    @SerializedName("class_info")
    val isClassInfoEnabled: Boolean? = null,
    @SerializedName("announcements")
    val isAnnouncementsEnabled: Boolean? = null,
    @SerializedName("classwork")
    val isClassworkEnabled: Boolean? = null,
    @SerializedName("behavior")
    val isBehaviorEnabled: Boolean? = null,
)

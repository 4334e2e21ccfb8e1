package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The client's mobile settings: the features and the addresses of the other services. */
data class MobileSettingsDTO(
    @SerializedName("rooms_enabled") val roomsEnabled: Boolean? = null,
    @SerializedName("media_enabled") val mediaEnabled: Boolean? = null,
    @SerializedName("flagged_messages") val flaggedMessages: Boolean? = null,
    @SerializedName("flagged_messages_roles") val flaggedMessagesRoles: FlaggedMessagesRolesDTO? = null,
    @SerializedName("chat_max_participants") val chatMaxParticipants: Int? = null,
    @SerializedName("enabled_behavior") val enabledBehavior: Boolean? = null,
    @SerializedName("chat_url") val chatUrl: String? = null,
    @SerializedName("ws_chat_url") val wsChatUrl: String? = null,
    @SerializedName("graphql_websockets_url") val graphqlWebsocketsUrl: String? = null,
    @SerializedName("badges_url") val badgesUrl: String? = null,
    @SerializedName("forms_url") val formsUrl: String? = null,
    @SerializedName("forms_branding_url") val formsBrandingUrl: String? = null,
)

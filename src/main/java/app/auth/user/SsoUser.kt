package app.auth.user

import app.notifications3.ServiceSettingItem

/**
 * The user as the sign-in service (SSO) gives it: its URN (urn:...:sso:user:{user id}), time zone,
 * notification services, client id and entity type (the sign-in's onLoginResource reads these).
 */
data class SsoUser(
    val id: String,
    val timeZone: String,
    val services: List<ServiceSettingItem>,
    val clientId: String,
    val entityType: String,
)

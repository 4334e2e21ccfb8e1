package app.notifications3

/** One notification setting of the user: a service (e.g. "rooms-chat") on a channel (e.g. "email"). */
data class ServiceSettingItem(
    val type: String,
    val channel: String,
    val enabled: Boolean,
)

package app.forms.model

/** A message flag's status as the server names it (MESSAGE_FLAG_STATUS_*). */
enum class FlagReason {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
    MESSAGE_FLAG_STATUS_OPEN,
    MESSAGE_FLAG_STATUS_RESOLVED
}

package app.forms.model

/** How a moderator resolved a flag: the message hidden or left visible; unspecified until then. */
enum class FlagResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED,
    RESOLUTION_TYPE_HIDDEN,
    RESOLUTION_TYPE_VISIBLE
}

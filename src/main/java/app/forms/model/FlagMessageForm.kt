package app.forms.model

/**
 * Empty strings are the default until both fields are set.
 */
data class FlagMessageForm(
    var id: String = "",
    var reasonType: String = ""
)

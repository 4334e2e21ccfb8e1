package app.forms.model

/**
 * Empty strings are the default until both fields are set.
 */
data class FlagMessageForm(
    var id: String = "",
    var reasonType: String = "",
    // What the reporter wrote about it (the report screen fills both from its text field).
    var description: String = "",
    var otherDetails: String = ""
)

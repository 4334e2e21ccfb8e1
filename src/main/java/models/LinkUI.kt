package models

/** A link attached to an assignment's turn-in, as the attachments screen lists and returns it. */
data class LinkUI(val url: String)

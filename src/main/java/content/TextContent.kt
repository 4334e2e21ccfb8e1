package content

/** A text result carried in a Resource; the collectors pass it on only when the text is not empty. */
data class TextContent(val text: String)

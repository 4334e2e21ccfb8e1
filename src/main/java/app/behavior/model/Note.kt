package app.behavior.model

/** Who wrote a note, as its row names them. */
data class NoteSender(val name: String)

/** A teacher's note row; at most one is open ([isExpanded]) at a time. */
data class Note(
    val id: String,
    val title: String,
    val sender: NoteSender,
    val text: String,
    val date: String,
    val isExpanded: Boolean,
    val translated: Boolean,
)

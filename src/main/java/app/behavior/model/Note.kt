package app.behavior.model

/** Who wrote a note, as its row names them; [id] is the teacher's user id, whom a reply goes to. */
data class NoteSender(val name: String, val id: String = "")

/** A note's category, as a note message carries its id. */
data class NoteCategory(val id: String)

/** A teacher's note row; at most one is open ([isExpanded]) at a time. */
data class Note(
    val id: String,
    val title: String,
    val sender: NoteSender,
    val text: String,
    val date: String,
    val isExpanded: Boolean,
    val translated: Boolean,
    /** The student the note is about (the selected ward) and the note's category (none loaded). */
    val studentId: String = "",
    val category: NoteCategory = NoteCategory(""),
)

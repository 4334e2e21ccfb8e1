package noteinput

/** The note's category id, as a note message carries it. */
data class NoteTypeInput(val id: String)

/** A note sent as a chat message: which note, about which student, and the text to send. */
data class NoteMessage(
    val noteId: String,
    val studentId: String,
    val userMessage: String,
    val type: NoteTypeInput,
    val flairId: String,
    val missingFlairId: Boolean,
    /** The note's teacher, whom the message goes to. */
    val teacherId: String = "",
)

package app.behavior.notes

import app.behavior.model.Note

/**
 * A NoteAction pairing a note with message text, compared by value.
 */
data class ReplyToNote(val note: Note, val message: String) : NoteAction

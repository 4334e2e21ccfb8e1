package app.behavior.notes

import app.behavior.model.Note

/**
 * A NoteAction that holds only the note it refers to.
 */
class OpenNote(val note: Note) : NoteAction

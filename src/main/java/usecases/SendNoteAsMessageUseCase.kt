package usecases

import app.behavior.model.Note

/** Sends a reply to a teacher's note as a chat message. */
interface SendNoteAsMessageUseCase {
    suspend operator fun invoke(note: Note, message: String)
}

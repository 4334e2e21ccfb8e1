package usecases

import app.behavior.domain.NotesResult

/** Reads the teachers' notes on a student of a class. */
interface FetchStudentNotesUseCase {
    suspend operator fun invoke(classId: String, studentUserId: String): NotesResult
}

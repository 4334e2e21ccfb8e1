/*
 * Fetches a student's notes in a class from PbisDataSource and maps each one to a StudentNote, or
 * returns NotesError.
 */
package behavior

import app.behavior.domain.NoteAuthor
import app.behavior.domain.NotesError
import app.behavior.domain.NotesResult
import app.behavior.domain.NotesSuccess
import app.behavior.domain.StudentNote
import app.core.ErrorResource
import app.core.SuccessResource
import pbisdata.PbisDataSource
import usecases.FetchStudentNotesUseCase

/** The teachers' notes on a student; a missing field reads as empty (or not translated). */
class BehaviorPointsRepository(private val dataSource: PbisDataSource) : FetchStudentNotesUseCase {

    override suspend fun invoke(classId: String, studentUserId: String): NotesResult {
        val result = dataSource.studentNotes(classId, studentUserId)
        // Anything but SuccessResource is an error; its message is empty unless the result is an
        // ErrorResource carrying one.
        if (result !is SuccessResource) return NotesError((result as? ErrorResource)?.message.orEmpty())
        // A success with null data or null notes gives an empty list, not an error.
        return NotesSuccess(result.data?.notes.orEmpty().map {
            // A null translated flag counts as false.
            StudentNote(
                it.id.orEmpty(),
                it.title.orEmpty(),
                NoteAuthor(it.author?.name.orEmpty(), it.author?.id.orEmpty()),
                it.body.orEmpty(),
                it.createdAt.orEmpty(),
                it.translated == true,
            )
        })
    }
}

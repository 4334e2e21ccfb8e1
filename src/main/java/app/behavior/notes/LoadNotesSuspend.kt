/*
 * Fetches notes for the selected ward in the selected class. On success, it merges them into
 * inputFlow with a notes-loaded status. A NotesError response leaves the state untouched.
 */
package app.behavior.notes

import app.behavior.domain.NotesError
import app.behavior.domain.NotesSuccess
import app.behavior.model.Note
import app.behavior.model.NoteSender
import app.classes.models.ClassModel as ChatMessageData
import app.core.AppLocale
import app.core.DateFormatter
import app.core.Resource
import ward.Ward as SelectedStudent
import com.branelor.pbis.behavior.BehaviorViewModel
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.update

suspend fun BehaviorViewModel.LoadNotesSuspend() {
    val organizationClassId =
        ((classesRepository.selectedClass.value as Resource).data as ChatMessageData).classId

    val userId = (roomsInfoRepository.selectedWard.value as SelectedStudent).id

    val response = fetchStudentNotesUseCase(organizationClassId, userId)

    return when (response) {
        is NotesSuccess -> {
            // update copies the current value, so rewards, student and incentives set by the
            // behavior loader survive. The translated flag comes from the first note only, and
            // null is passed to d_2.R when the list is empty.
            inputFlow.update { viewStatus ->
                viewStatus.copy(
                    viewStatus = NotesLoadedViewStatus,
                    notes = response.notes.map {
                        // Each note gets the selected ward's id as its last argument. Its position
                        // comes from indexOf, which returns the first equal note's index. An
                        // example of the date tweak: "mar 5, 3:10 PM" becomes "Mar 5, 3:10 pm".
                        Note(
                            it.id,
                            it.title,
                            NoteSender(it.author.name, it.author.id),
                            it.body,
                            // Lowercase the last two characters, then capitalize the first one
                            DateFormatter.format(it.createdAt, AppLocale.getInstance().tag()).let { date ->
                                date.replaceRange(
                                    date.length - 2,
                                    date.length,
                                    date.substring(date.length - 2, date.length).lowercase()
                                ).replaceFirstChar { char -> char.uppercase() }
                            },
                            d_2.B(response.notes.indexOf(it)),
                            it.translated,
                            userId,
                        )
                    },
                    translated = d_2.R(response.notes.firstOrNull()?.translated)
                )
            }
        }

        is NotesError -> {
        }
    }
}

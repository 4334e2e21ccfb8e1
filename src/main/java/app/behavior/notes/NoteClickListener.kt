/*
 * Sends the view model an OpenNote action holding a copy of the note with only its expanded flag
 * changed. The adapter passes type 0 for the date text and type 1 for the expand icon.
 */
package app.behavior.notes

import android.view.View
import app.behavior.model.Note

class NoteClickListener(
    private val adapter: NoteListAdapter,
    private val noteUI: Note,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 collapses the note, any other type expands it
        when (type) {
            0 -> {
                adapter.viewModel.handleAction(OpenNote(noteUI.copy(isExpanded = false)))
            }
            else -> {
                adapter.viewModel.handleAction(OpenNote(noteUI.copy(isExpanded = true)))
            }
        }
    }
}

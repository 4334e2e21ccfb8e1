/*
 * Note card holder that keeps the owning adapter, through which the card's listeners reach the
 * view model.
 */
package app.behavior.notes

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.TeacherNoteBindingBase

class NoteViewHolder(
    val adapter: NoteListAdapter,
    val binding: TeacherNoteBindingBase
) : LifecycleViewHolder(binding) {
    companion object {
        const val viewType = 0
    }
}

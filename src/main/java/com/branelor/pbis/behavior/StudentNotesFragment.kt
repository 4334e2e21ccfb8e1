package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.behavior.notes.NoteListAdapter
import app.behavior.notes.collectStudentNotes
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.databinding.NotesListBindingBase

@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment<NotesListBindingBase>() {

    /**
     * Lazy creation lets the adapter refer to behaviorViewModel, which is itself resolved lazily;
     * note actions are passed straight to handleAction.
     */
    val notesAdapter by lazy { NoteListAdapter(behaviorViewModel) }

    override fun onBindingInflated() {
        with(binding) {
            notesList.adapter = notesAdapter
            // The default animator animates the change when a note expands or collapses.
            notesList.itemAnimator = DefaultItemAnimator()
        }
    }

    override fun getLayoutResId(): Int = R.layout.student_notes_fragment

    override fun setupViews() {
        // Collection stops while the view is below STARTED, so the list refreshes with the latest
        // notes when it becomes visible again.
        // The notes load first (collectStudentNotes, which nothing called), then the state is collected.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectStudentNotes() }
    }

    override fun getViewModel(): BehaviorViewModel = behaviorViewModel
    val behaviorViewModel: BehaviorViewModel by viewModels()
}

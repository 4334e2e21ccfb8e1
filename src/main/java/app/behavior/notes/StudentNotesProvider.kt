/*
 * Supplies, on each call, a new notes list adapter for index 0, or the fragment's parent fragment
 * for any other index.
 */
package app.behavior.notes

import com.branelor.pbis.behavior.StudentNotesFragment

class StudentNotesProvider(val fragment: StudentNotesFragment, val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> NoteListAdapter(fragment.behaviorViewModel)
            else -> fragment.requireParentFragment()
        }
    }
}

package app.behavior.notes

/**
 * The notes pager's tab modes, as TabsPagerAdapter reads a tab's name; the pager screen itself
 * is not in the tree, so only what its callers name stands here.
 */
class ViewNotesPagerFragment {
    companion object {
        /** A notes tab: the students' notes or the team's. */
        enum class NotesTabsMode { STUDENTS, TEAM }
    }
}

package app.behavior.notes

/** Where the behavior screen's load stands; the screens show a list once its data is in. */
interface ViewStatus

/** The student and rewards are being read. */
object WaitingViewStatus : ViewStatus

/** The student, rewards and activity log are in. */
object StudentLoadedViewStatus : ViewStatus

/** The notes are in. */
object NotesLoadedViewStatus : ViewStatus

package app.behavior.domain

/** The class's rewards, or why they could not be read. */
sealed class RewardsResult

data class RewardsSuccess(val rewards: List<Reward>) : RewardsResult()

data class RewardsError(val message: String) : RewardsResult()

/** A student's overview, or why it could not be read. */
sealed class StudentResult

data class StudentSuccess(val value: StudentOverview) : StudentResult()

data class StudentError(val message: String) : StudentResult()

/** A student's notes, or why they could not be read. */
sealed class NotesResult

data class NotesSuccess(val notes: List<StudentNote>) : NotesResult()

data class NotesError(val message: String) : NotesResult()

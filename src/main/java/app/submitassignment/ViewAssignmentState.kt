package app.submitassignment

/** One-off outcomes the assignment screens show. */
sealed class ViewAssignmentState

/** The assignment was turned in. */
object MarkDoneState : ViewAssignmentState()

/** The message to the teacher was sent. */
object ResubmitState : ViewAssignmentState()

/** [MarkDoneState] under the name the submit screen's collector checks. */
typealias SubmitSuccess = MarkDoneState

/** [ResubmitState] under the name the submit screen's collector checks. */
typealias MessageSent = ResubmitState

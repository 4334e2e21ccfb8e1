package app.submitassignment

import app.submit_assignment.databinding.SubmitAssignmentFormBinding

/** The form's content layout as SubmitAssignmentCallbacks reaches its buttons: the form binding holds them itself. */
class SubmitFormContent(val binding: SubmitAssignmentFormBinding)

/** The form's content layout (its add, cancel and submit buttons). */
val SubmitAssignmentFormBinding.contentLayout: SubmitFormContent get() = SubmitFormContent(this)

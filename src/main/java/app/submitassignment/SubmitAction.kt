package app.submitassignment

/** What the assignment screen's main button does: turn in, turn in again, or mark as done. */
enum class SubmitAction {
    SUBMIT,
    RESUBMIT,
    MARK_DONE
}

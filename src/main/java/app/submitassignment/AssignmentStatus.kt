package app.submitassignment

/**
 * The assignment screen's status: what the submit button does (turn in) and the chip the screen
 * shows (overdue, reviewed, graded), its text the words each status gives.
 */
enum class AssignmentStatus(private val text: String) {
    TurnIn("Turn in"), Overdue("Overdue"), Reviewed("Reviewed"), Graded("Graded");

    override fun toString() = text
}

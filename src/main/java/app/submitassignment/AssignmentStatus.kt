package app.submitassignment

/**
 * The assignment screen's status: what the submit button does (turn in) and the chip the screen
 * shows (overdue, reviewed, graded), its text the constant's name.
 */
enum class AssignmentStatus { TurnIn, Overdue, Reviewed, Graded }

package app.questionnaire

// Question state: what every question of a form v2 holds, and how it tells whether it is answered
abstract class DropdownState(
    val questionId: Int,
    val title: String,
    val description: String,
    isRequired: Boolean
) {
    val required: Boolean = isRequired

    abstract fun isAnswered(): Boolean

    /** A required question left unanswered. */
    open fun isMissingRequiredAnswer(): Boolean = required && !isAnswered()
}

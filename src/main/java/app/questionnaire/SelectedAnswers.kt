package app.questionnaire

// Selected answers
data class SelectedAnswers(
    val selected: List<AnswerOption>
)

package app.rooms.assessments

import app.assessment.models.SubmissionAnswer

/** The saved answer's typed text, as the submit loader reads it. */
val SubmissionAnswer.textAnswer: String get() = answerText

/** The ids of the saved answer's selected choices, as the submit loader reads them. */
val SubmissionAnswer.selectedChoices: List<String> get() = choiceIds

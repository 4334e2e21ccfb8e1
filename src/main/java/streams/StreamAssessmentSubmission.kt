/*
 * Holds an assessment submission's dates, grade and status, with status taken from the assessment
 * module's SubmissionStatus.
 */
package streams

import app.assessment.models.SubmissionStatus as AssessmentSubmissionStatus

data class StreamAssessmentSubmission(
  val submittedOn: String,
  val gradedOn: String,
  val grade: String,
  val status: AssessmentSubmissionStatus
)

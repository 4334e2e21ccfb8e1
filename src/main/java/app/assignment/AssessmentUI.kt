/*
 * Display model for one assessment: points, grade and question count are preformatted strings, and
 * the due, submitted and graded times are Calendar values.
 */
package app.assignment

import java.util.Calendar

data class AssessmentUI(
    override val id: String,
    val isOverdue: Boolean,
    val title: String,
    val instructions: String,
    val maxPoints: String,
    val grade: String,
    val questionCount: String,
    val dueOn: Calendar,
    val submittedOn: Calendar,
    val gradedOn: Calendar,
    val submissionStatus: AssessmentStatus,
    override val isTranslated: Boolean
) : AssessmentItem()

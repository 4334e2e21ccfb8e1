/*
 * Holds one student's submission for display and can be passed between Android components as a
 * Parcelable. Every field has a default, so a bare constructor call gives an empty record whose
 * strings are all blank and whose flags are false.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubmissionUI(
    val id: String = "",
    val classId: String = "",
    val studentId: String = "",
    val assignmentId: String = "",
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val draftGrade: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val turnedInAtFormat: String = "",
    val turnedInDate: String = "",
    val turnedInTime: String = "",
    val turnedInAt: String = "",
    val reviewedAt: String = "",
    val content: ContentUI = ContentUI(),
    val feedback: String = "",
    val studentName: String = ""
) : Parcelable {

    /**
     * Computed on each read: turnedInAtFormat is the pattern, with turnedInDate and turnedInTime
     * as its first and second arguments. For example, "%s, %s" with "d" and "t" gives "d, t".
     */
    val formattedTurnedInDate: String
        get() = String.format(turnedInAtFormat, turnedInDate, turnedInTime)
}

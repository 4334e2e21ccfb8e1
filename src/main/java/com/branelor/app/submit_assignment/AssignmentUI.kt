package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * The assignment as the submit, view and linked-classroom screens show it: texts ready to show (the
 * due and created dates already formatted), its teacher and the student's submission. Empty until
 * loaded.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val title: String = "",
    val instructions: String = "",
    val maxPoints: String = "",
    val dueDate: String = "",
    val dueTime: String = "",
    val formattedDueDate: String = "",
    val formattedCreateDate: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
    val teacher: TeacherUI = TeacherUI(),
    val submission: SubmissionUI = SubmissionUI(),
    val fileRequired: Boolean = false,
    /** The Google Classroom page of a linked assignment, which the preview opens. */
    val alternateLink: String = ""
) : Parcelable

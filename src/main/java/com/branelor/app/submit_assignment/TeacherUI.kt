/*
 * A parcelable teacher record whose fields all default to empty strings.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) : Parcelable {

    /**
     * Two empty names give a single space, not an empty string.
     */
    val fullName: String get() = firstName + " " + lastName
}

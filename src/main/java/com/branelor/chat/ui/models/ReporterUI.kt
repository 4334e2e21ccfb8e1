/*
 * Parcelable UI model of a reporter's identity fields, each defaulting to an empty string. The
 * hash folds all five constructor values in declaration order with a multiplier of 31, matching
 * the generated data-class equality.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
) : Parcelable {

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + friendlyId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }
}

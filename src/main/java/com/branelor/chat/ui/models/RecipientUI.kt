/*
 * Parcelable UI model of a chat recipient whose constructor values default to empty strings and
 * the student role string resource. Equality and the hand-written hash use only those constructor
 * values, so the derived full name and the selection flag never affect them.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.branelor.sanardo.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecipientUI(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = R.string.student_type,
    val wards: String = ""
) : Parcelable {

    /**
     * Not parcelled but rebuilt on every construction; an empty last name leaves a trailing space,
     * e.g. "Ana" and "" give "Ana ".
     */
    @IgnoredOnParcel
    val fullName = listOf(firstName, lastName).joinToString(separator = " ")

    /**
     * Mutable and not parcelled, so a restored copy starts unselected.
     */
    @IgnoredOnParcel
    val isSelected = ObservableBoolean(false)

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + role
        result = 31 * result + wards.hashCode()
        return result
    }

    fun getPlaceHolderBackgroundColor() = R.color.tan10

    fun getPlaceHolderFontColor() = R.color.purpleEggplant
}

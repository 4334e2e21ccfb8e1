/*
 * Holds one staff member's display data as a Serializable value. Equality and hash cover only id,
 * fullName, title, email, phoneNumber, avatar and link, so instances that differ only in first,
 * last, department or filterColor compare equal.
 */
package com.branelor.media.staff.ui.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class StaffMemberUI(
    val id: Long = 0,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = ""
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means an instance of a subclass never equals a plain
        // StaffMemberUI.
        return if (other == null || this::class != other::class) false else {
            other as StaffMemberUI
            this.id == other.id && fullName == other.fullName && title == other.title &&
                    email == other.email && phoneNumber == other.phoneNumber && avatar == other.avatar &&
                    link == other.link
        }
    }


    /**
     * Hashes the same seven fields that equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}

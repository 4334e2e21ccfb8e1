package com.branelor.chat.provider.domain.models

/** The person who flagged a message. */
data class Reporter(
    val id: String = "",
    val firstName: String = "",
    val friendlyId: String = "",
    val lastName: String = "",
    val userId: String = "",
    /** As a flag report carries the reporter (a_2 case 27): e-mail, picture and user type. */
    val email: String = "",
    val profileImageUrl: String = "",
    val userType: String = "",
) {
    /** Holds the parcel creator the merged creator gives (a_2 case 27). */
    companion object
}

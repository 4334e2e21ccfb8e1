package app.models

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true,
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
) {
    /**
     * Matches the exact lowercase string only; an empty role is never a guardian.
     */
    fun isGuardian() = roomsRole == "guardian"

    fun isLoggedAsParent() = isGuardian()

    // The names the chat code reads the user by: the rooms role, the avatar as the picture, the
    // user id (the chat's participant id is the same), and the user as a Resource's data.
    val role get() = roomsRole
    val profilePictureURL get() = avatar
    val userId get() = id
    val chatUserId get() = id
    val data get() = this
}

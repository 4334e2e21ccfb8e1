package app.models

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true,
) {
    /**
     * Matches the exact lowercase string only; an empty role is never a guardian.
     */
    fun isGuardian() = roomsRole == "guardian"

    fun isLoggedAsParent() = isGuardian()
}

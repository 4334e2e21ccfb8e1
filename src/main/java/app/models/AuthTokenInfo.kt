package app.models

/**
 * Every field defaults to empty or zero, so a missing token deserializes without failing.
 */
data class AuthTokenInfo(
    val accessToken: String = "",
    val createdAt: Int = 0,
    val expiresIn: Int = 0,
    val idToken: String = "",
    val refreshToken: String = "",
    val scope: String = "",
    val tokenType: String = "",
) {
    /** The platform's refresh token, null when none is held (signed out). */
    val platformRefreshToken: String? get() = refreshToken.ifBlank { null }
}

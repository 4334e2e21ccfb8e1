/*
 * Immutable pair of a user id and the name shown for it.
 */
package app.ui.model

data class WardUI(
    val userId: String,
    val displayName: String
)

/*
 * Chat participant whose fields all have defaults, so it can be built empty; guardians nest
 * further participants of the same type.
 */
package app.chat.model

data class Participant(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val participantType: String = "",
    val guardians: List<Participant> = listOf(),
    val wards: String = "",
    val lastMessageReadAt: Long = 0
)

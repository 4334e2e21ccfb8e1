package app.assessment.models

/**
 * Teacher Model
 *
 * This model represents a teacher or staff member.
 *
 * @param id String {@link String} unique id for this teacher or staff member
 * @param firstName String {@link String} teachers first or given name
 * @param lastName String {@link String} teachers last of family name
 * @param avatarUrl String {@link String} teachers avatar or profile picture :
 * @param userId String {@link String} teachers platform user id
 */
data class Teacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val userId: String
)

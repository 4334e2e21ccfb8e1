package assessment2

/**
 * Represents a teacher.
 *
 * @property id ID of the teacher.
 * @property name Name of the teacher.
 * @property avatarUrl Avatar of the teacher.
 */
data class TeacherUI(
    val id: String,
    val name: String,
    val avatarUrl: String,
)

package ward

/** A guardian's ward (a student) as the rooms API lists it; its id goes out as Lms-Ward-Id. */
data class Ward(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
)

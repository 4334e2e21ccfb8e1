package app.behavior.model

/** The student the behavior screens show, with the points reached ([academicRank]). */
data class Student(
    val avatar: String,
    val displayName: String,
    val id: String,
    val name: String,
    val academicRank: Int,
)

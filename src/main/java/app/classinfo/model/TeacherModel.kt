package app.classinfo.model

/** A teacher as ClassInfoMapper.toTeacher builds it (rooms is the teacher's class count). */
data class TeacherModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val entityType: String,
    val rooms: String,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
)

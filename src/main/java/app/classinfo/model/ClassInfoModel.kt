package app.classinfo.model

/** A class's info as ClassInfoMapper.toClassInfo builds it. */
data class ClassInfoModel(
    val id: String,
    val name: String,
    val buildingId: String,
    val desc: String,
    val colorCodes: Map<String, Boolean>,
    val isPublished: Boolean,
    val owner: TeacherModel,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
    val ownerList: List<TeacherModel>,
    val translatedDesc: String,
)

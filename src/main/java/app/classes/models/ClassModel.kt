package app.classes.models

import classroom.ClassSettings

/** A class of the signed-in user (or of the selected ward) with the settings loaded for it. */
data class ClassModel(
    val name: String = "",
    val code: String = "",
    val classId: String = "",
    val lastUpdated: String = "",
    val grade: String = "",
    val periods: String = "",
    val classSettings: ClassSettings = ClassSettings(false, false, false, false, false, false),
    /** The class's chat; a class with one keeps its documents in the files service. */
    val chatId: String = "",
    /** The files-service directory that holds the class's documents. */
    val rootFolderId: String = "",
) {
    /** The line a screen shows under its title for this class: the class's name. */
    val subTitle: String get() = name
}

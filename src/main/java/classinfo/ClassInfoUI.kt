/*
 * Display data for a class, grouping its teachers with its name and texts.
 */
package classinfo

data class ClassInfoUI(
    val teacherList: ArrayList<TeacherUI>,
    val content: String,
    val className: String,
    val translated: String,
)

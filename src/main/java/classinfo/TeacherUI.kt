/*
 * Display data for one teacher: id, names, email and avatar URL, all strings.
 */
package classinfo

data class TeacherUI(val id: String, val firstName: String, val lastName: String, val email: String, val avatarUrl: String)

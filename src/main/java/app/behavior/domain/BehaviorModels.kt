package app.behavior.domain

/** A reward the class offers, worth [points]; [image] names its picture. */
data class Reward(val id: String, val name: String, val points: Int, val image: String)

/** Points a student was given or spent, on [date]. */
data class Incentive(
    val id: String,
    val name: String,
    val points: Int,
    val description: String,
    val image: String,
    val date: String,
)

/** A student's standing in a class: the points reached ([academicRank]) and what brought them. */
data class StudentOverview(
    val id: String,
    val avatar: String,
    val displayName: String,
    val firstName: String,
    val lastName: String,
    val academicRank: Int,
    val incentives: List<Incentive>,
)

/** Who wrote a note: the teacher's name and user id. */
data class NoteAuthor(val name: String, val id: String = "")

/** A teacher's note on a student. */
data class StudentNote(
    val id: String,
    val title: String,
    val author: NoteAuthor,
    val body: String,
    val createdAt: String,
    val translated: Boolean,
)

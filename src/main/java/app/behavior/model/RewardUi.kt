package app.behavior.model

/** A reward row: its cost ([value]), picture, and whether the student's points reach it ([isActive]). */
data class RewardUi(
    val value: Int,
    val id: String,
    val name: String,
    val imageUrl: String,
    val isActive: Boolean,
)

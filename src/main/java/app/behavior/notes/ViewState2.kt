/*
 * Immutable state for the behavior screen: a view status plus loaded rewards, student, notes and
 * incentives. Each of these stays empty, null or false until a loader copies in new values.
 */
package app.behavior.notes

import app.behavior.model.ActivityLogItem
import app.behavior.model.Note
import app.behavior.model.RewardUi
import app.behavior.model.Student

data class ViewState2(
    val viewStatus: ViewStatus,
    val rewardsList: List<RewardUi> = emptyList(),
    val student: Student? = null,
    val notes: List<Note> = emptyList(),
    val incentiveList: List<ActivityLogItem> = emptyList(),
    val translated: Boolean = false
) {
    override fun toString(): String =
        "ViewState(viewStatus=$viewStatus, rewardsList=$rewardsList, student=$student, notes=$notes" +
            ", incentiveList=$incentiveList, translated=$translated)"
}

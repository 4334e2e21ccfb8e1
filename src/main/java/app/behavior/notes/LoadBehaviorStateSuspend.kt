/*
 * Loads the selected class's rewards and the student's overview, then publishes them into
 * inputFlow. It first emits a waiting state. It then starts both fetches concurrently in the given
 * scope and awaits both before building anything. Rewards are used only when the student fetch
 * succeeds. Any other student result leaves the waiting state in place.
 */
package app.behavior.notes

import app.core.AppLocale
import app.core.DateFormatter
import app.behavior.domain.RewardsSuccess
import app.behavior.domain.StudentSuccess
import app.behavior.model.ActivityLogItem
import app.behavior.model.RewardUi
import app.behavior.model.Student
import app.classes.models.ClassModel as ChatMessageData
import app.core.Resource
import app.models.AuthServiceUser
import app.models.AuthServiceUser as CurrentUser
import ward.Ward as SelectedStudent
import com.branelor.pbis.behavior.BehaviorViewModel
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun BehaviorViewModel.LoadBehaviorStateSuspend(scope: CoroutineScope) {
    // A fresh ViewState2 resets every other field to its default, so notes, rewards and student
    // from earlier loads are cleared while this load runs.
    inputFlow.emit(ViewState2(WaitingViewStatus))

    val loadRewards = scope.async {
        val organizationClassId =
            ((classesRepository.selectedClass.value as Resource).data as ChatMessageData).classId
        fetchClassRewardsUseCase(organizationClassId)
    }

    val loadStudent = scope.async {
        val organizationClassId =
            ((classesRepository.selectedClass.value as Resource).data as ChatMessageData).classId

        val roomId = (roomsInfoRepository.selectedWard.value as SelectedStudent).id
        // For a guardian, the selected ward's id is used. Otherwise userId is null, and the
        // signed-in user's own id becomes the student id.
        val userId = if ((authRepository.currentUser.value as AuthServiceUser).isGuardian()) roomId else null
        val studentAux = userId ?: (authRepository.currentUser.value as CurrentUser).id

        fetchStudentOverviewUseCase(organizationClassId, studentAux)
    }

    val studentFlow = loadStudent.await()
    val rewardsFlow = loadRewards.await()

    when (studentFlow) {
        is StudentSuccess -> {
            val student = Student(
                avatar = studentFlow.value.avatar,
                displayName = studentFlow.value.displayName,
                id = studentFlow.value.id,
                name = studentFlow.value.firstName + " " +  studentFlow.value.lastName,
                academicRank = studentFlow.value.academicRank
            )

            // A failed rewards fetch gives an empty list and does not block the student. The last
            // RewardUi flag compares rank with points: with academicRank 50 it is true for a
            // 40-point reward and false for a 60-point one.
            val rewardsList = if (rewardsFlow is RewardsSuccess) {
                rewardsFlow.rewards.map {
                    RewardUi(
                        d_2.O(it.points), it.id, it.name, "${it.image}.png", student.academicRank >= it.points
                    )
                }
            } else emptyList<RewardUi>()

            // Incentive dates are formatted with the current locale tag, and the items are sorted
            // by ascending id, not by date.
            val incentiveList = studentFlow.value.incentives.map {
                ActivityLogItem(it.id, it.name, it.points, it.description, it.image, DateFormatter.format(it.date, AppLocale.getInstance().tag()))
            }.sortedWith { o1, o2 ->
                o1.id.compareTo(o2.id)
            }

            inputFlow.value = inputFlow.value.copy(
                viewStatus = StudentLoadedViewStatus,
                rewardsList = rewardsList,
                student = student,
                incentiveList = incentiveList
            )
        }
        else -> Unit
    }
}

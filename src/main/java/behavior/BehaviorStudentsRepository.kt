/*
 * Fetches one student's incentives in a class from PbisDataSource and builds a StudentOverview
 * with its incentive list, or returns StudentError.
 */
package behavior

import app.behavior.domain.Incentive
import app.behavior.domain.StudentError
import app.behavior.domain.StudentOverview
import app.behavior.domain.StudentResult
import app.behavior.domain.StudentSuccess
import app.core.ErrorResource
import app.core.SuccessResource
import pbisdata.PbisDataSource
import usecases.FetchStudentOverviewUseCase

/**
 * A student's overview: the points reached, sent as text (academicRank), read as a number (0 when
 * absent or not a number), and the incentives; other missing fields read as empty.
 */
class BehaviorStudentsRepository(private val dataSource: PbisDataSource) : FetchStudentOverviewUseCase {

    override suspend fun invoke(classId: String, studentUserId: String): StudentResult {
        val result = dataSource.studentIncentives(classId, studentUserId)
        val student = result.data
        // Unlike the notes and rewards lookups, a success with null data is also an error; its
        // message is then empty, since the result is no ErrorResource.
        if (result !is SuccessResource || student == null) return StudentError((result as? ErrorResource)?.message.orEmpty())
        // academicRank is parsed with toIntOrNull: "12" gives 12, while "12.5", "abc" or null give
        // 0.
        return StudentSuccess(
            StudentOverview(
                student.id.orEmpty(),
                student.avatar.orEmpty(),
                student.displayName.orEmpty(),
                student.firstName.orEmpty(),
                student.lastName.orEmpty(),
                student.academicRank?.toIntOrNull() ?: 0,
                student.incentives.orEmpty().map {
                    // Each incentive's missing points become 0 and its other missing fields empty
                    // text.
                    Incentive(
                        it.id.orEmpty(),
                        it.name.orEmpty(),
                        it.points ?: 0,
                        it.description.orEmpty(),
                        it.image.orEmpty(),
                        it.date.orEmpty(),
                    )
                },
            )
        )
    }
}

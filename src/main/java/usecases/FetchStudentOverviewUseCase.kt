package usecases

import app.behavior.domain.StudentResult

/** Reads a student's points and incentives in a class. */
interface FetchStudentOverviewUseCase {
    suspend operator fun invoke(classId: String, studentUserId: String): StudentResult
}

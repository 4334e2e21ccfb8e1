package usecases

import app.behavior.domain.RewardsResult

/** Reads the rewards a class offers. */
interface FetchClassRewardsUseCase {
    suspend operator fun invoke(classId: String): RewardsResult
}

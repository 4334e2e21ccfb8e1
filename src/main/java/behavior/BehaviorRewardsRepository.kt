/*
 * Fetches a class's rewards from PbisDataSource and maps each incentive to a Reward, or returns
 * RewardsError.
 */
package behavior

import app.behavior.domain.Reward
import app.behavior.domain.RewardsError
import app.behavior.domain.RewardsResult
import app.behavior.domain.RewardsSuccess
import app.core.ErrorResource
import app.core.SuccessResource
import pbisdata.PbisDataSource
import usecases.FetchClassRewardsUseCase

/** The class's rewards; a missing field reads as empty (or 0 points). */
class BehaviorRewardsRepository(private val dataSource: PbisDataSource) : FetchClassRewardsUseCase {

    override suspend fun invoke(classId: String): RewardsResult {
        val result = dataSource.classRewards(classId)
        // Any non-success is an error, with the ErrorResource's message or an empty one.
        if (result !is SuccessResource) return RewardsError((result as? ErrorResource)?.message.orEmpty())
        // Null data or a null incentives list gives an empty list.
        return RewardsSuccess(result.data?.incentives.orEmpty().map {
            Reward(it.id.orEmpty(), it.name.orEmpty(), it.points ?: 0, it.image.orEmpty())
        })
    }
}

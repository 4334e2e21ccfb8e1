/*
 * Hands out athletics scores as a paged flow. Each call builds a new MappingPagingSource that
 * reads this repository's api and mapper.
 */
package app.media.mapping

import app.athletics.AthleticsSchedules
import app.core.Resource
import athleticsdata.AthleticsRemoteSource
import kotlinx.coroutines.flow.Flow
import meta.PagingMetaFactory

/** MappingPagingSource kind 0 loads through api and maps with mapper's paging counts. */
class ScoresRepository(
    @JvmField val api: AthleticsRemoteSource,
    @JvmField val mapper: PagingMetaFactory,
) {
    /**
     * The source's flow is cast unchecked; its element type is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchOrderedScores(pageSize: Int, filterIds: String, sortBy: String?, startPage: Int): Flow<Resource<AthleticsSchedules>> =
        MappingPagingSource(this, pageSize, filterIds, sortBy, startPage).flow as Flow<Resource<AthleticsSchedules>>
}

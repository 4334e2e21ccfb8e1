/*
 * Supplies pages of athletic scores to an integer-keyed paging source. fetchPage asks the scores
 * repository for one page, using the filter string and sort order fixed when the source was built.
 * The conversion overrides all cast the loaded payload to AthleticsSchedules, so any other payload
 * type throws ClassCastException.
 */
package app.athletics2

import app.athletics.AthleticsSchedules
import app.athletics.scores.AthleticScore
import app.athletics.scores.AthleticScoreEntry
import filters.FilterItemFactory
import app.media.mapping.ScoresRepository
import app.paging2.IntKeyPageSource
import app.core.Resource2
import kotlinx.coroutines.flow.Flow

class AthleticsScoresSource(
    private val repository: ScoresRepository,
    private val mapper: FilterItemFactory,
    private val filterIds: String,
    private val sortOrder: String?,
) : IntKeyPageSource() {
    override fun fetchPage(pageNumber: Int, pageSize: Int): Flow<Resource2<*>> {
        // The page number is passed as startPage, and the repository's flow is returned unchanged,
        // so its loading and error states come through as they are.
        val source = repository.fetchOrderedScores(
            pageSize = pageSize,
            filterIds = filterIds,
            sortBy = sortOrder,
            startPage = pageNumber
        )
        return source
    }

    // Missing values become 0 / empty strings
    override fun toItems(data: Any): List<AthleticScore> =
        (data as AthleticsSchedules).scoresSchedules.map {
            with(it) {
                AthleticScore(
                    id ?: 0L,
                    awayScore ?: "",
                    awayTeam ?: "",
                    homeScore ?: "",
                    homeTeam ?: "",
                    title ?: "",
                    address ?: "",
                    formattedDate ?: "",
                    day ?: "",
                    month ?: "",
                    year ?: "",
                    time ?: "",
                    latitude ?: "",
                    longitude ?: "",
                    isVersus,
                    multiLine,
                    scoreLines.map {
                        with(it) {
                            // Score lines keep their id, text and isPrimary exactly as received,
                            // with no defaults.
                            AthleticScoreEntry(id, text, isPrimary)
                        }
                    }
                )
            }
        }

    /**
     * The position is the page number the payload reports, not the number that was requested.
     */
    override fun itemPositionOf(data: Any): Int = (data as AthleticsSchedules).pageNumber

    /**
     * The key is read from the payload's pageSize field.
     */
    override fun itemKeyOf(data: Any): Int = (data as AthleticsSchedules).pageSize
}

package app.athletics2

import filters.FilterItemFactory
import app.media.mapping.ScoresRepository
import app.paging2.IntKeyPageSource
import app.paging2.PagingViewModel

class AthleticsScoresSourceFactory(
    private val repository: ScoresRepository,
    private val mapper: FilterItemFactory
) : PagingViewModel(0) {
    var sortOrder: String? = null
    val filterIds = ArrayList<String>()
    /**
     * No filters send an empty string; otherwise ids are joined in brackets, so "a" and "b" become
     * "[a,b]".
     */
    override fun createPrimaryState(): IntKeyPageSource = AthleticsScoresSource(
        repository,
        mapper,
        if (filterIds.isEmpty()) {
            ""
        } else {
            filterIds.joinToString(separator = ",", prefix = "[", postfix = "]")
        },
        sortOrder,
    )

    /** Lists the given sports' scores and schedules of a day (yyyy-MM-dd), sent as the date; the list reloads. */
    fun applyFilter(ids: List<String>, date: String) {
        filterIds.clear()
        filterIds.addAll(ids)
        sortOrder = date
        invalidate()
    }

    /** The filter ids sent with the next load (the same list as [filterIds]). */
    val selectedIds get() = filterIds

    /** Reloads the list with the current ids. */
    fun refresh() = invalidate()
}

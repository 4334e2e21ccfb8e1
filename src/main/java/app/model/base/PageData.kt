package app.model.base

/**
 * One loaded page of items of type T mapped from a response of type S, with the item total (key)
 * and the page count (position) the paging source reads.
 */
data class PageData<T, S>(
    val items: List<T>,
    val key: Int,
    val position: Int,
)

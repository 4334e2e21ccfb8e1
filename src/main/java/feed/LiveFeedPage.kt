package feed

/** One page of the live feed: position is the page count, key the item total. */
data class LiveFeedPage(
    val position: Int,
    val key: Int,
    val items: List<LiveFeedItem>,
)

/** A live feed post (a BaseEntity, as the combined feed's list compares its rows). */
data class LiveFeedItem(
    val id: Long,
    val status: String,
    val author: String,
    val timeAgo: String,
    val avatar: String,
    val images: List<LiveFeedImage>,
) : app.model.base.BaseEntity(id)

/** An image of a live feed post; sizes default to 400 when the server gives none. */
data class LiveFeedImage(
    val id: Long,
    val url: String,
    val altText: String,
    val height: Int,
    val width: Int,
)

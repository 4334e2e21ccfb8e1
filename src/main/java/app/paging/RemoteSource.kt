package app.paging

import app.livefeed.LiveFeedApi
import placeholder.LiveFeedMapper

/**
 * Bundles the live feed network API with its response mapper.
 */
class RemoteSource(
    val api: LiveFeedApi,
    val mapper: LiveFeedMapper,
)

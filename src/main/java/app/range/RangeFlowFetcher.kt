package app.range

import app.flow.source.LayoutSource

/**
 * A LayoutSource that reads no cache: LayoutSource.isLocal is false for it, so it always fetches.
 */
abstract class RangeFlowFetcher : LayoutSource()

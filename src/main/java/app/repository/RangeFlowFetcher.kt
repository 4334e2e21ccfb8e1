package app.repository

import app.flow.source.LayoutSource

/**
 * The range source that fetches a start..end range of pages with no local cache; LayoutSource
 * treats it as not local. Its fetch comes with the paging screens that build it.
 */
abstract class RangeFlowFetcher<RequestType, ResultType, CacheType, OutputType> :
    LayoutSource<RequestType, ResultType, CacheType, OutputType>()

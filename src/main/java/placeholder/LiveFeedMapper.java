package placeholder;

import paging.PagingMetaFactory;

/**
 * Adds nothing to PagingMetaFactory.
 */
public final class LiveFeedMapper extends PagingMetaFactory {}

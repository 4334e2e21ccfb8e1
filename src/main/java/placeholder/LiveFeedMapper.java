/*
 * Adds nothing to PagingMetaFactory; it only gives that factory a final, member-less subclass.
 */
package placeholder;

import meta.PagingMetaFactory;

public final class LiveFeedMapper extends PagingMetaFactory {}

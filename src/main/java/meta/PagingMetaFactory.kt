package meta

import com.branelor.api.models.MetaResponse
import com.branelor.api.models.PagingMeta

/**
 * Paging counts of a list response. Without a meta block the client counts for itself: one page
 * holding the items it got.
 */
open class PagingMetaFactory {
    companion object {
        @JvmStatic
        fun create(meta: MetaResponse?, size: Int, pageSize: Int): PagingMeta =
            PagingMeta(meta?.totalPages ?: 1, meta?.totalCount ?: size)
    }
}

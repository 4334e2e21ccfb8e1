/*
 * Total pages and items of a paged list, both required.
 */
package com.branelor.api.models

data class PagingMeta(
    val totalPages: Int,
    val totalCount: Int,
)

/*
 * Bundles one page of Menu records with its page number, page size and an optional
 * DiningDisclaimer cursor.
 */
package app.assessment.network

import app.dining.DiningDisclaimer

class MenuDirectory(
    val directory: List<Menu>,
    val currentPage: Int,
    val pageSize: Int,
    val cursor: DiningDisclaimer?
)

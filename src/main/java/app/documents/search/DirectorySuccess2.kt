/*
 * Wraps a DirectoryContents as a successful DirectoryResult.
 */
package app.documents.search

import model.DirectoryContents

data class DirectorySuccess2(
    val directory: DirectoryContents
) : DirectoryResult() {
    override fun toString(): String = "Success(directory=$directory)"
}

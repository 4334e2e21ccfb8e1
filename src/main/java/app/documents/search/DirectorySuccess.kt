/*
 * Wraps one listed directory as a successful DirectoryResult; equality, hash and text all come
 * from the wrapped contents alone, so equal contents give equal results.
 */
package app.documents.search

import model.DirectoryContents

class DirectorySuccess(
    val directory: DirectoryContents,
) : DirectoryResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectorySuccess) return false
        if (directory != other.directory) return false
        return true
    }

    override fun hashCode(): Int {
        return directory.hashCode()
    }

    override fun toString(): String {
        return "Success(directory=$directory)"
    }
}

package app.documents.search

import app.documents.model.DirectoryContents

data class DirectorySuccess2(
    val directory: DirectoryContents
) : BaseAction() {
    /**
     * Prints as "Success(...)" rather than under the class name.
     */
    override fun toString(): String = "Success(directory=$directory)"
}

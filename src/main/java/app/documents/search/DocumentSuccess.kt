/*
 * Wraps one document's details as a successful DocumentResult; equality, hash and text all come
 * from the wrapped document alone, so equal documents give equal results.
 */
package app.documents.search

import model.DocumentDetailModel

class DocumentSuccess(
    val document: DocumentDetailModel,
) : DocumentResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentSuccess) return false
        if (document != other.document) return false
        return true
    }

    override fun hashCode(): Int {
        return document.hashCode()
    }

    override fun toString(): String {
        return "Success(document=$document)"
    }
}

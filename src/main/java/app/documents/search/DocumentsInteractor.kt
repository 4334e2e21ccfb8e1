/*
 * Gives callers one document's details by collecting fetchDocument, which uses this class's
 * repository and mapper, and turning its single emitted result into a model or null.
 */
package app.documents.search

import data.DocumentsRepositoryImpl
import domain.DocumentsRepository
import kotlinx.coroutines.flow.single
import mapping.DocumentMapper
import model.DocumentDetailModel

class DocumentsInteractor(
    repository: DocumentsRepositoryImpl,
    val mapper: DocumentMapper,
) : DocumentsGateway {
    val repository: DocumentsRepository = repository

    /** One document's details (GET inodes/{id}/info.json); null when the call fails. */
    suspend operator fun invoke(documentId: String): DocumentDetailModel? =
        (fetchDocument(documentId).single() as? DocumentSuccess)?.document
}

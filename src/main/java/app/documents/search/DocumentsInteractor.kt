package app.documents.search

import data.DocumentsRepositoryImpl
import domain.DocumentsRepository
import mapping.DocumentMapper

/**
 * Gateway for single documents; the repository is reachable only through its interface type.
 */
class DocumentsInteractor(
    repository: DocumentsRepositoryImpl,
    val mapper: DocumentMapper,
) : DocumentsGateway {
    val repository: DocumentsRepository = repository
}

package app.documents.search

import data.DocumentsRepositoryImpl
import domain.DocumentsRepository
import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import mapping.DocumentMapper
import model.DocumentDetailModel

/**
 * Gateway for single documents; the repository is reachable only through its interface type.
 */
class DocumentsInteractor(
    repository: DocumentsRepositoryImpl,
    val mapper: DocumentMapper,
) : DocumentsGateway {
    val repository: DocumentsRepository = repository

    /** One document's details (GET inodes/{id}/info.json); null when the call fails. */
    suspend operator fun invoke(documentId: String): DocumentDetailModel? {
        val inode: InodeDTO = repository.getDocument(documentId).data ?: return null
        return mapper.toDetailModel(inode, inode.mimeGroup == "dir")
    }
}

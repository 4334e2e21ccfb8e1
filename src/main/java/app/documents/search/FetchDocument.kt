/*
 * Fetches one document by id and emits exactly one DocumentResult: the mapped details, or
 * EmptyOptions.INSTANCE when the outcome isn't a success or its data is null.
 */
package app.documents.search

import app.core.SuccessOutcome
import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DocumentsInteractor.fetchDocument(
    documentId: String,
): Flow<DocumentResult> = flow {
    (
        (repository.getDocument(documentId) as? SuccessOutcome<InodeDTO>)
            ?.data?.let {
                // A mimeGroup of "dir" is what tells the mapper to treat the inode as a folder.
                DocumentSuccess(
                    mapper.toDetailModel(
                        it,
                        it.mimeGroup == "dir",
                    )
                )
            } ?: EmptyOptions.INSTANCE
        )
        .let { emit(it) }
}

/*
 * Implements DocumentsRepository by forwarding each of its seven calls to one of three remote
 * services, passing that call as a block to e_2.Z, which returns the ClassInfoResult the interface
 * declares. The method decides the service: root folder, folder and file search go to
 * documentService, while directory, directory search and file info go to directoryService.
 * lookupChat asks classesApi for a directory's access. The class keeps no state of its own, so its
 * methods may be called in any order.
 */
package data

import app.classes.ClassesApi
import app.core.ClassInfoResult
import com.branelor.materials.documents.provider.data.remote.models.FileSearchResponse
import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import com.branelor.materials.documents.provider.data.remote.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.RootFolderResponse
import com.branelor.materials.documents.provider.data.remote.models.SearchDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.SingleFolderResponse
import com.bumptech.glide.e_2
import documents.remote.DirectoryService
import documents.remote.DocumentService
import domain.DocumentsRepository

/**
 * Media-mode documents come from [DocumentService], rooms-mode files from [DirectoryService]; the
 * access to a class directory is asked of [ClassesApi].
 */
class DocumentsRepositoryImpl(
    private val documentService: DocumentService,
    private val directoryService: DirectoryService,
    private val classesApi: ClassesApi,
) : DocumentsRepository {
    override suspend fun getRootFolder(): ClassInfoResult<RootFolderResponse> =
        e_2.Z { documentService.fetchRootFolder() }

    /**
     * folderId is a Long here, while the directoryService methods below take String ids, so the
     * two services name their folders differently.
     */
    override suspend fun getFolder(folderId: Long): ClassInfoResult<SingleFolderResponse> =
        e_2.Z { documentService.fetchSingleFolder(folderId) }

    override suspend fun searchFiles(query: String): ClassInfoResult<FileSearchResponse> =
        e_2.Z { documentService.searchFiles(query) }

    override suspend fun getParentDirectory(directoryId: String): ClassInfoResult<ParentDirectoryDTO> =
        e_2.Z { directoryService.fetchDirectory(directoryId) }

    override suspend fun searchDirectory(directoryId: String, query: String): ClassInfoResult<SearchDirectoryDTO> =
        e_2.Z { directoryService.searchDirectory(directoryId, query) }

    override suspend fun getDocument(documentId: String): ClassInfoResult<InodeDTO> =
        e_2.Z { directoryService.fetchFileInfo(documentId) }

    /**
     * The type argument is Any, so the caller gets the access result without a narrower type.
     */
    override suspend fun lookupChat(directoryId: String): ClassInfoResult<Any> =
        e_2.Z { classesApi.getDirectoryAccess(directoryId) }
}

package domain

import app.core.ClassInfoResult
import com.branelor.materials.documents.provider.data.remote.models.FileSearchResponse
import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import com.branelor.materials.documents.provider.data.remote.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.RootFolderResponse
import com.branelor.materials.documents.provider.data.remote.models.SearchDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.SingleFolderResponse

/**
 * The documents of a school's section (media mode) and of a class's files (rooms mode); each call
 * gives a [ClassInfoResult].
 */
interface DocumentsRepository {
    suspend fun getRootFolder(): ClassInfoResult<RootFolderResponse>

    suspend fun getFolder(folderId: Long): ClassInfoResult<SingleFolderResponse>

    suspend fun searchFiles(query: String): ClassInfoResult<FileSearchResponse>

    suspend fun getParentDirectory(directoryId: String): ClassInfoResult<ParentDirectoryDTO>

    suspend fun searchDirectory(directoryId: String, query: String): ClassInfoResult<SearchDirectoryDTO>

    suspend fun getDocument(documentId: String): ClassInfoResult<InodeDTO>

    /** Whether the user may open the class directory [directoryId] (rooms mode). */
    suspend fun lookupChat(directoryId: String): ClassInfoResult<Any>
}

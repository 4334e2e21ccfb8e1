/*
 * Lists one folder as a flow that emits a single DirectoryResult, picking its source from the
 * selected class. With a chat, the parent-directory listing is fetched after a chat check. Without
 * one, the root folder is fetched when no id is given, or else the folder with that numeric id.
 * Each branch maps the repository DTOs into DirectoryContents, or gives DirectoryFailure when the
 * outcome isn't a SuccessOutcome. The flow is cold, so the class data is read again on every
 * collection.
 */
package app.documents.search

import app.core.SuccessOutcome
import com.branelor.materials.documents.provider.data.remote.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.RootFolderResponse
import com.branelor.materials.documents.provider.data.remote.models.SingleFolderResponse
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.DirectoryContents
import model.DocumentDetailModel
import model.PathSegment

/**
 * Each collection emits one value unless a repository call or the id conversion throws, and such
 * exceptions reach the collector instead of becoming DirectoryFailure.
 */
fun DocumentsDependencies.fetchDirectoryContents(
    folderId: String?,
): Flow<DirectoryResult> = flow {
    val hasChat = d_2.R(classesRepository.selectedClass.value.data.chatId.isNotEmpty())
    // rootFolderId is used only in the chat branch, as the lookup key and as the folder listed
    // when folderId is null.
    val rootFolderId = classesRepository.selectedClass.value.data.rootFolderId

    // With a chat the parent directory is listed, and only when the chat is available
    if (hasChat) {
        // Any other outcome ends the flow with DirectoryFailure, so getParentDirectory runs only
        // after a successful lookup.
        if (repository.lookupChat(rootFolderId) !is SuccessOutcome) {
            emit(DirectoryFailure)
            return@flow
        }
        // Only the outcome's class is checked at runtime. A success with null data still yields
        // DirectorySuccess with empty lists and strings.
        emit(
            (repository.getParentDirectory(folderId ?: rootFolderId)
                as? SuccessOutcome<ParentDirectoryDTO>)
                ?.let { success ->
                    val dto = success.data
                    DirectorySuccess(
                        DirectoryContents(
                            createdAt = dto?.createdAt ?: "",
                            directories = dto?.directories.orEmpty().map {
                                // Subdirectories get the folder flag true and files below get
                                // false; null path entries become segments with empty name and
                                // path.
                                mapper.toDetailModel(it, true)
                            },
                            folderName = dto?.filename ?: "",
                            assets = dto?.files.orEmpty().map {
                                mapper.toDetailModel(it, false)
                            },
                            id = d_2.P(dto?.id),
                            path = dto?.path.orEmpty().map {
                                PathSegment(it?.name ?: "", it?.path ?: "")
                            },
                            updatedAt = dto?.updatedAt ?: "",
                        )
                    )
                } ?: DirectoryFailure
        )
        // Returning here keeps the non-chat branches from emitting a second value.
        return@flow
    }

    // For example, null lists the root and "42" fetches getFolder(42).
    if (folderId == null) {
        emit(
            (repository.getRootFolder()
                as? SuccessOutcome<RootFolderResponse>)
                ?.let { success ->
                    val response = success.data
                    // Only directories and assets are set, so the other fields keep their
                    // defaults. A missing list becomes empty, and a missing name becomes
                    // "Unknown".
                    DirectorySuccess(
                        DirectoryContents(
                            directories = response?.folders
                                ?.map {
                                    DocumentDetailModel(
                                        id = d_2.P(it.id),
                                        filename = it.folderName ?: "Unknown",
                                        isFolder = true,
                                        folderItemCount = d_2.O(it.itemsCount),
                                    )
                                }
                                .orEmpty(),
                            assets = response?.assets
                                ?.map {
                                    DocumentDetailModel(
                                        filename = it?.fileName ?: "Unknown",
                                        url = it?.url ?: "",
                                        fileExtension = it?.fileExtension ?: "",
                                        fileSize = it?.fileSize ?: "",
                                        // The preview tells the file's kind by its extension.
                                        mimeType = it?.fileExtension ?: "",
                                        isFolder = false,
                                    )
                                }
                                .orEmpty(),
                        )
                    )
                } ?: DirectoryFailure
        )
    } else {
        // toLong throws NumberFormatException for an id such as "abc" before any request is made.
        emit(
            (repository.getFolder(folderId.toLong()) as? SuccessOutcome<SingleFolderResponse>)
                ?.let { success ->
                    val folder = success.data?.folder
                    DirectorySuccess(
                        DirectoryContents(
                            id = d_2.P(folder?.id),
                            folderName = folder?.folderName ?: "",
                            directories = folder?.folders
                                ?.map {
                                    DocumentDetailModel(
                                        id = d_2.P(it.id),
                                        filename = it.folderName ?: "Unknown",
                                        isFolder = true,
                                        folderItemCount = d_2.O(it.itemsCount),
                                    )
                                }
                                .orEmpty(),
                            assets = folder?.assets
                                ?.map {
                                    DocumentDetailModel(
                                        filename = it?.fileName ?: "Unknown",
                                        url = it?.url ?: "",
                                        fileExtension = it?.fileExtension ?: "",
                                        fileSize = it?.fileSize ?: "",
                                        // The preview tells the file's kind by its extension.
                                        mimeType = it?.fileExtension ?: "",
                                        isFolder = false,
                                    )
                                }
                                .orEmpty(),
                        )
                    )
                } ?: DirectoryFailure
        )
    }
}

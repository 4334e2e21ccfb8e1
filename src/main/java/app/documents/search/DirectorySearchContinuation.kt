/*
 * Runs one folder search and emits exactly one DirectoryResult to the given collector. A non-empty
 * chatId on the selected class picks a search inside folderId, whose inodes split into folders
 * (mimeGroup "dir") and files. An empty chatId picks a global file search, with each hit mapped to
 * a DocumentDetailModel. Any outcome other than SuccessOutcome emits DirectoryFailure.
 */
package app.documents.search

import com.branelor.materials.documents.provider.data.remote.models.FileSearchResponse
import com.branelor.materials.documents.provider.data.remote.models.SearchDirectoryDTO
import app.classes.models.ClassModel as ChatMessageData
import app.core.Resource
import app.core.SuccessOutcome
import model.DirectoryContents
import model.DocumentDetailModel
import kotlinx.coroutines.flow.FlowCollector

class DirectorySearchContinuation(
    private val dependencies: DocumentsDependencies,
    private val folderId: String,
    private val query: String
) {
    suspend fun collect(collector: FlowCollector<DirectoryResult>) {
        // Stays DirectoryFailure unless a branch sees a SuccessOutcome, so failed searches still
        // emit a result.
        var action: DirectoryResult = DirectoryFailure

        // These casts throw if the selected value is not a Resource whose data is a
        // ChatMessageData.
        val hasChat = ((dependencies.classesRepository.selectedClass.value as Resource).data as ChatMessageData).chatId.length > 0
        val mapper = dependencies.mapper
        val repo = dependencies.repository

        if (hasChat) {
            val result = repo.searchDirectory(folderId, query)
            if (result is SuccessOutcome) {
                val dto = result.data as SearchDirectoryDTO?
                val inodes = dto?.inodes

                // A null dto or inodes list yields an empty list; folders pass true and files pass
                // false as the mapper's second argument.
                val folders = inodes?.filter { it.mimeGroup == "dir" }
                    ?.map { mapper.toDetailModel(it, true) }
                    ?: emptyList()

                val files = inodes?.filter { it.mimeGroup != "dir" }
                    ?.map { mapper.toDetailModel(it, false) }
                    ?: emptyList()

                action = DirectorySuccess(
                    directory = DirectoryContents(
                        directories = folders,
                        assets = files
                    )
                )
            }
        } else {
            val result = repo.searchFiles(query)
            if (result is SuccessOutcome) {
                val response = result.data as FileSearchResponse?

                val documents = response?.results?.map {
                    // Every hit gets id 0; a null hit becomes a model named "Unknown" with empty
                    // strings for the other fields.
                    DocumentDetailModel(
                        id = 0,
                        filename = it?.fileName ?: "Unknown",
                        url = it?.url ?: "",
                        fileExtension = it?.fileExtension ?: "",
                        fileSize = it?.fileSize ?: "",
                        // The preview tells the file's kind by its extension.
                        mimeType = it?.fileExtension ?: ""
                    )
                } ?: emptyList()

                // Only assets is set here, so directories keeps DirectoryContents' default.
                action = DirectorySuccess(
                    directory = DirectoryContents(
                        assets = documents
                    )
                )
            }
        }

        collector.emit(action)
    }
}

package com.branelor.materials.documents.ui

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import app.classes.ClassesRepository
import app.core.Resource
import app.documents.DocumentsLoader
import app.documents.SearchDocumentsCoroutine
import app.documents.search.DocumentsDependencies
import app.schools.select.SchoolsRepository
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import options.DocumentOptionsMapper

/**
 * The documents browser: the opened folder, the breadcrumb path of folders that leads to it and
 * the view state. [getDirectoryUseCase] lists folders, [searchDirectoryUseCase] searches them;
 * [selectedFolderId] is -1 at the Home level and -2 once a listing or a search result is applied.
 */
class DocumentsListViewModel(
    val classesRepository: ClassesRepository,
    val getDirectoryUseCase: DocumentsDependencies,
    val searchDirectoryUseCase: DocumentsDependencies,
    val schoolsRepository: SchoolsRepository,
    val fileMapper: DocumentOptionsMapper,
) : NavigationViewModel() {

    val isRefreshing = MutableStateFlow(false)

    val isRefreshingFlow: StateFlow<Boolean> = isRefreshing

    /** The breadcrumb path, Home first. */
    val folderPath = MutableStateFlow<List<DocumentFolder>>(emptyList())

    val currentFolder = MutableStateFlow<DocumentFolder?>(null)

    val currentFolderState: StateFlow<DocumentFolder?> = currentFolder

    /** The folder picked in the path; the same holder as [currentFolder]. */
    val selectedFolder: MutableStateFlow<DocumentFolder?> = currentFolder

    val selectedFolderId = MutableStateFlow(0L)

    val viewStateLive = MutableLiveData<Resource<ViewState>>()

    val searchQueryLive = MutableLiveData<String>()

    fun setSelectedFolderId(id: Long) {
        selectedFolderId.value = id
    }

    fun setViewState(isLoading: Boolean = false, isError: Boolean = false, @StringRes label: Int = R.string.empty) {
        viewStateLive.postValue(Resource(ViewState(isLoading, label, isError)))
    }

    /** The path with [folder] added at its end, unless the path holds it already. */
    fun List<DocumentFolder>.appendFolderIfMissing(folder: DocumentFolder): List<DocumentFolder> =
        if (contains(folder)) this else this + folder

    /** Lists the Home folder again when a path is open or [refresh] asks for it. */
    fun loadDocuments(refresh: Boolean = false, isShowLoading: Boolean = true) {
        viewModelScope.launch { DocumentsLoader(refresh, isShowLoading) }
    }

    fun search(query: String) {
        searchQueryLive.value = query
        viewModelScope.launch { SearchDocumentsCoroutine(query) }
    }
}

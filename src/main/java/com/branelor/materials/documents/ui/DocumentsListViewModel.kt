package com.branelor.materials.documents.ui

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.fragment.app.Fragment
import app.core.SecurePrefs
import app.models.AuthTokenInfo
import androidx.lifecycle.asLiveData
import app.documents.DocumentFolderSelector
import app.documents.DocumentsListRefresher
import app.documents.ActionDocumentsToDocumentDetails
import kotlinx.coroutines.flow.MutableSharedFlow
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
import com.branelor.materials.documents.ui.models.Document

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

    @JvmField
    val isRefreshingFlow: StateFlow<Boolean> = isRefreshing

    /** The breadcrumb path, Home first. */
    val folderPath = MutableStateFlow<List<DocumentFolder>>(emptyList())

    val currentFolder = MutableStateFlow<DocumentFolder?>(null)

    val currentFolderState: StateFlow<DocumentFolder?> = currentFolder

    /** The folder picked in the path; the same holder as [currentFolder]. */
    val selectedFolder: MutableStateFlow<DocumentFolder?> = currentFolder

    val selectedFolderId = MutableStateFlow(0L)

    @JvmField
    val viewStateLive = MutableLiveData<Resource<ViewState>>()

    @JvmField
    val searchQueryLive = MutableLiveData<String>()

    /** The selected class (rooms mode), as the preview's view model holds it too. */
    val classesFlow = classesRepository.selectedClass

    fun setSelectedFolderId(id: Long) {
        selectedFolderId.value = id
    }

    fun setViewState(isLoading: Boolean = false, isError: Boolean = false, @StringRes label: Int = R.string.empty) {
        viewStateLive.postValue(Resource(ViewState(isLoading, label, isError)))
    }

    /** The path with [folder] added at its end, unless the path holds a folder of its id (a folder reloaded is not added twice). */
    fun List<DocumentFolder>.appendFolderIfMissing(folder: DocumentFolder): List<DocumentFolder> =
        if (any { it.id == folder.id }) this else this + folder

    /** Lists the Home folder again when a path is open or [refresh] asks for it. */
    fun loadDocuments(refresh: Boolean = false, isShowLoading: Boolean = true) {
        viewModelScope.launch { DocumentsLoader(refresh, isShowLoading) }
    }

    /** Searches for a typed [query]; an emptied one (the search closed) searches for nothing. */
    fun search(query: String) {
        searchQueryLive.value = query
        if (query.isNotEmpty()) viewModelScope.launch { SearchDocumentsCoroutine(query) }
    }

    /** The folder the screen is told to show; [Constants.FOLDER_PARENT] asks for the Home level. */
    @JvmField
    val selectedFolderIdState = MutableLiveData<Long>()

    /** Per folder id, the path ids recorded on leaving it for its parent; the last is the child left. */
    val breadCrumbData = mutableMapOf<Long?, List<Long>>()

    /** Set by the screen once the list shows the Home level. */
    var isRoot = false

    /** A search was started; clearing the query then reopens the current folder once. */
    var hasPendingLoad = false

    val currentFolderFlow: StateFlow<DocumentFolder?> = currentFolder

    val folderPathFlow: StateFlow<List<DocumentFolder>> = folderPath

    val inSelectionMode = MutableStateFlow(false)

    /** Navigation messages for the screen: to the parent, to a folder id, or a reload. */
    val notifyDataSource = MutableSharedFlow<NotifyMessage>()

    @JvmField
    val organizationIds = schoolsRepository.sections.asLiveData()

    @JvmField
    val organizationNames = schoolsRepository.selectedSchoolItem.asLiveData()

    val title = MutableLiveData<String>()

    val subTitle = MutableLiveData<String>()

    fun setTitle(text: String) {
        title.value = text
    }

    fun setSubTitle(text: String) {
        subTitle.value = text
    }

    fun setInSelectionMode(enabled: Boolean) {
        inSelectionMode.value = enabled
    }

    /** Lists the folder [id] and appends it to the path. */
    fun openFolder(id: Long) {
        viewModelScope.launch { DocumentsListRefresher(this@DocumentsListViewModel, id).refresh() }
    }

    /** Opens [id], or for [Constants.FOLDER_PARENT] the Home level while no folder is open (a screen made anew keeps its folder). */
    fun loadFolder(id: Long, action: DocumentAction, owner: Any?) {
        if (id != Constants.FOLDER_PARENT) openFolder(id) else if (folderPath.value.isEmpty()) loadDocuments(refresh = true)
    }

    /** Lists the opened folder again, or the Home level when no folder below it is open. */
    fun refreshList() {
        val path = folderPath.value
        if (path.size > 1) openFolder(path.last().id) else loadDocuments(refresh = true)
    }

    /** Trims the path to the opened folder's parent, noting the path left so the list can scroll back to it. */
    fun goToParent() {
        val path = folderPath.value
        if (path.size < 2) return
        val parent = path[path.size - 2]
        breadCrumbData[parent.id] = path.map { it.id }
        viewModelScope.launch { DocumentFolderSelector(this@DocumentsListViewModel, parent).select() }
    }

    fun openCurrentFolderDetails() {
        currentFolder.value?.let { navigate(ActionDocumentsToDocumentDetails(it.id.toString())) }
    }

    /** The toolbar's subtitle while no search runs. */
    @JvmField
    val searchTextLive: LiveData<String> = subTitle

    /** The signed-in user's token as last read; its platform refresh token is null when signed out. */
    val viewToken = MutableStateFlow(AuthTokenInfo())

    /** Reads the stored refresh token from the app's secure store. */
    fun readToken(fragment: Fragment) {
        val prefs = SecurePrefs(fragment.requireActivity().application)
        viewToken.value = AuthTokenInfo(refreshToken = prefs.getString("refresh_token", null))
    }

    /** With a selected class that keeps documents, asks [folderIdState] for the Home level of its folders. */
    fun getSelectedClass(owner: Any?, folderIdState: MutableLiveData<Long>) {
        if (classesFlow.value.data.rootFolderId.isNotEmpty()) {
            folderIdState.value = Constants.FOLDER_PARENT
        }
    }

    /** The document whose options the list's menu shows (nothing selects one yet: null). */
    val selectedDocument = MutableStateFlow<Document?>(null)
}

object Constants {
    const val FOLDER_PARENT = -1L
    const val BREAD_CRUMB_POSITION_FIRST = 0
}

sealed class NotifyMessage {
    object GoToParent : NotifyMessage()
    data class GoTo(val id: Long) : NotifyMessage()
    object Reload : NotifyMessage()
}

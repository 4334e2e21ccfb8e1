/*
 * Routes the documents screen's UI callbacks through one function type, where the integer kind
 * picks which branch reads the untyped payload. Each branch casts data to the type it expects, so
 * pairing a handler with the wrong source throws ClassCastException. Branches write fragment state
 * that other branches read later: kind 1 stores selectedDocument, which the download status and
 * delete snackbars read, and kind 5 stores pendingDocumentId. Kind 1 also builds a kind 2 handler
 * as the download completion callback. Suspending work is launched in the view model, fragment or
 * view lifecycle scope.
 */
package app.documents

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.documents.databinding.DocumentsListBinding
import app.documents3.DetailsEvent
import app.documents3.DocumentFileDownloadEvent
import app.documents3.DocumentFileOpenEvent
import app.documents3.DocumentItem
import app.documents3.DocumentOptionsItem
import app.documents3.DownloadEvent
import app.documents3.RequestDetailsEvent
import app.ui.updateMenuFlag as menuFlagUpdater
import app.ui.sanitizeFileName
import app.ui.showDefaultSnackbar
import app.ui.showDefaultSnackbarRes
import app.ui.showErrorSnackbarGroup
import app.ui.showErrorSnackbarRes
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import filetypes.DocumentFileType
import timber.log.Timber

class DocumentsEventHandler(
    val fragment: DocumentsFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val fragment = this.fragment
        // Any kind outside 0 to 5 falls to the view-state branch, so an unknown kind whose payload
        // is not a ViewState fails the cast there.
        when (kind) {
            0 -> { // Search query changed
                val searchQuery = data as String

                fragment.listViewModel.apply {
                    // Clearing the query after a search reloads the current folder once. For
                    // example, "ab" sets the flag and launches a search, then "" reloads the
                    // folder and resets the flag, and a second "" neither reloads nor searches.
                    if (searchQuery.isEmpty() && hasPendingLoad) {
                        hasPendingLoad = false
                        // Throws if the current folder value is not a DocumentFolder.
                        openFolder(d_2.P((currentFolderFlow.value as DocumentFolder).id))
                        return@apply
                    }

                    // Any non-empty query marks a reload as owed when the query is next cleared.
                    hasPendingLoad = searchQuery.isNotEmpty()

                    if (searchQuery.isNotEmpty()) {
                        // Searches run in the view model's scope, so they outlive the fragment's
                        // view, and nothing here cancels an earlier search when a new query
                        // arrives.
                        viewModelScope.launch {
                            SearchDocumentsCoroutine(searchQuery)
                        }
                    }
                }
            }
            1 -> { // Document option selected
                val event = data as DocumentOptionsItem

                // Stored before dispatch because the download, the preview and later status or
                // delete messages read fragment.selectedDocument, not the event.
                fragment.selectedDocument = event.documentOptions

                when (event) {
                    is RequestDetailsEvent -> {
                        fragment
                            .listViewModel
                            .navigate(
                                ActionDocumentsToDocumentDetails(
                                    event.documentOptions.id.toString()
                                )
                            )
                    }
                    is DownloadEvent -> {
                        // The completion callback is registered before the download starts, and a
                        // kind 2 handler is used so status integers reach the download-status
                        // branch.
                        fragment.downloadFileManager
                            .setOnComplete(
                                fragment.requireContext(),
                                DocumentsEventHandler(fragment, 2)
                            )
                        // The document name is sanitized before it is used as the download's file
                        // name.
                        fragment.downloadFileManager.downloadFile(
                            fragment.requireContext(),
                            fragment.selectedDocument.name.sanitizeFileName(),
                            fragment.selectedDocument.url
                        )
                        fragment.lifecycleScope.launch {
                            documentDownloadCoroutine2(fragment)
                        }
                    }
                    is DetailsEvent -> {
                        fragment
                            .listViewModel
                            .navigate(
                                ActionDocumentsToDocumentPreview(
                                    fragment.selectedDocument
                                )
                            )
                    }
                }
            }
            2 -> { // File download status callback
                val downloadStatus = data as Int
                // Runs in the view's lifecycle scope. If there is no current view, the safe calls
                // skip the launch and the status is dropped.
                fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    downloadStatusCoroutine(downloadStatus, fragment)
                }
            }
            3 -> { // Document item action
                val event = data as DocumentItem
                // The mapped options feed both the bottom sheet and the preview navigation; this
                // branch does not update selectedDocument.
                val documentOptions = fragment.mapper.map(event.document)

                if (event is DocumentFileOpenEvent) {
                    // The preview flag is derived from whether the classes flow holds a non-empty
                    // chat id. A null anywhere in that chain passes null into d_2.R.
                    val isPreviewMode = d_2.R(
                        fragment.listViewModel.classesFlow.value?.data?.chatId?.isNotEmpty()
                    )
                    // Download availability comes from the options' isLink flag.
                    val canDownload = documentOptions.isLink
                    val clickListener = fragment.documentClickListener
                    val dialog = DocumentsBottomSheetDialog().apply {
                        this.documentOptions = documentOptions
                        this.documentClickListener = clickListener
                        this.isPreviewMode = isPreviewMode
                        this.canDownload = canDownload
                    }
                    // The dialog is shown on the child fragment manager, tagged with its class's
                    // simple name.
                    dialog.show(
                        fragment.childFragmentManager,
                        DocumentsBottomSheetDialog::class.simpleName
                    )
                } else if (event is DocumentFileDownloadEvent) {
                    fragment
                        .listViewModel
                        .navigate(
                            ActionDocumentsToDocumentPreview(
                                documentOptions
                            )
                        )
                }
            }
            4 -> { // Shared menu flag update
                val isUnlocked = data as Boolean
                val menuViewModel = fragment.sharedMenuViewModel
                menuViewModel.viewModelScope.launch {
                    // The payload is inverted before it is passed on: true becomes false, and
                    // false becomes true.
                    menuFlagUpdater(menuViewModel, !isUnlocked)
                }
            }
            5 -> { // Folder contents loaded
                val events = data as DocumentFolder

                // folderLoadCoroutine reads this id later to set the view model's selected folder.
                fragment.pendingDocumentId = events.id

                val binding = fragment.binding as DocumentsListBinding
                // The details menu item's visibility depends on the folder id through d_2.D.
                binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible =
                    d_2.D(fragment.pendingDocumentId)

                // The adapter's list is replaced with the documents of the loaded folder.
                fragment.adapter.submitList(events.documents)
            }
            else -> { // View state changed
                val uiState = data as ViewState

                Timber.i("Current state: $uiState")

                when {
                    // Branch order matters because only the first match runs. An error outside a
                    // refresh shows a snackbar, an error during a refresh goes into the
                    // empty-state text, and only non-error states reach the success branch.
                    uiState.isError && !(fragment.listViewModel.isRefreshingFlow.value) -> {
                        when (uiState.label) {
                            R.string.error_delete_document -> {
                                // Chooses folder or file wording from selectedDocument's mime
                                // type, which relies on kind 1 having set it before the delete.
                                val type = if (DocumentFileType.FOLDER.matches(fragment.selectedDocument.mimeType)) {
                                    R.string.document_folder
                                } else R.string.document_file
                                val typeName = fragment.getString(type)
                                Timber.i("Current $typeName = :${fragment.selectedDocument}")
                                val binding = fragment.binding as DocumentsListBinding
                                // The delete error message is built from the type name and the
                                // document's name.
                                binding.toolbar.showErrorSnackbarGroup(
                                    fragment.requireActivity().getString(
                                        R.string.error_delete_document,
                                        typeName,
                                        fragment.selectedDocument.name
                                    )
                                )
                            }
                            else -> {
                                val binding = fragment.binding as DocumentsListBinding
                                binding.root.showErrorSnackbarRes(uiState.label)
                            }
                        }
                    }
                    uiState.isError && fragment.listViewModel.isRefreshingFlow.value -> {
                        val binding = fragment.binding as DocumentsListBinding
                        // During a refresh the error label replaces the empty-list text instead of
                        // raising a snackbar.
                        binding.emptyText.text = fragment.requireContext()
                            .getString(uiState.label)
                    }
                    // Loading states and the loading-progress label produce no snackbar, so only
                    // finished, non-error states are announced.
                    !uiState.isLoading && uiState.label != R.string.loading_progress -> {
                        when (uiState.label) {
                            R.string.successful_delete_document -> {
                                val type = if (DocumentFileType.FOLDER.matches(fragment.selectedDocument.mimeType)) {
                                    R.string.document_folder
                                } else R.string.document_file
                                val typeName = fragment.getString(type)
                                Timber.i("Current $typeName = :${fragment.selectedDocument}")
                                val binding = fragment.binding as DocumentsListBinding
                                // The success message is formatted with the type wording and the
                                // name of the selected document.
                                binding.toolbar.showDefaultSnackbar(
                                    fragment.requireActivity().getString(
                                        R.string.successful_delete_document,
                                        typeName,
                                        fragment.selectedDocument.name
                                    )
                                )
                            }
                            else -> {
                                val binding = fragment.binding as DocumentsListBinding
                                binding.root.showDefaultSnackbarRes(uiState.label)
                            }
                        }
                    }
                }

                // Runs after every view state, whichever branch above ran. It applies only when
                // the folder path passes d_2.G or is empty, and it passes !isLoading, so the value
                // becomes true once loading ends.
                if (fragment.listViewModel.folderPathFlow.value.takeIf { d_2.G(it) || it.isEmpty() } != null) {
                    val menuViewModel = fragment.sharedMenuViewModel
                    menuViewModel.viewModelScope.launch {
                        menuFlagUpdater(menuViewModel, !uiState.isLoading)
                    }
                }
            }
        }
    }
}

/*
 * Routes one callback value from the preview screen by a branch fixed at construction. A document
 * action either navigates to details or starts a download. A download registers a second handler
 * on branch 1, so the status it reports back reaches the status branch. View states become
 * snackbars.
 */
package app.documents

import androidx.lifecycle.lifecycleScope
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import app.documents3.DocumentOptionsItem
import app.documents3.RequestDetailsEvent
import app.documents3.DownloadEvent
import com.branelor.sanardo.R
import filetypes.DocumentFileType
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.ui.sanitizeFileName
import app.ui.AppUtils.showDefaultSnackbar
import app.ui.AppUtils.showDefaultSnackbarRes

/**
 * Callback of [DocumentPreviewFragment]: branch 0 handles document actions,
 * branch 1 handles download status updates, any other branch handles view states.
 */
class DocumentPreviewHandler(
    private val fragment: DocumentPreviewFragment,
    private val branch: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(document: Any?) {
        when (branch) {
            // Each branch expects its own value type, and a value of another type makes its cast
            // throw.
            0 -> (document as DocumentOptionsItem).let { document ->

                fragment.selectedDocument = document.documentOptions

                // selectedDocument is stored before dispatch because the download call and the
                // later delete snackbar read it back from the fragment.
                when (document) {
                    is RequestDetailsEvent -> {
                        fragment.previewViewModel.navigate(
                            ActionDocumentsToDocumentDetails(document.documentOptions.id.toString())
                        )
                    }

                    is DownloadEvent -> {
                        // The completion callback is a new handler on branch 1, so the status
                        // number it receives is handled by DownloadStatusHandler.
                        fragment.downloadFileManager.setOnComplete(
                            fragment.requireContext(),
                            DocumentPreviewHandler(fragment, 1)
                        )

                        fragment.downloadFileManager.downloadFile(
                            fragment.requireContext(),
                            fragment.selectedDocument.name.sanitizeFileName(),
                            fragment.selectedDocument.url
                        )

                        // DownloadStartedHandler is suspending, so it runs in a coroutine on the
                        // fragment's lifecycle scope.
                        fragment.lifecycleScope.launch {
                            fragment.DownloadStartedHandler()
                        }
                    }

                    else -> Unit
                }
            }

            // Number accepts any numeric status type, and toInt truncates it before it is compared
            // with the DownloadManager status codes.
            1 -> (document as Number).toInt().let { downloadStatus ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Launched on the view lifecycle scope, so this work is cancelled if the
                    // fragment's view is destroyed.
                    fragment.DownloadStatusHandler(downloadStatus)
                }
            }

            else -> (document as ViewState).let { viewState ->
                if (!viewState.isLoading && viewState.label != R.string.loading_progress) {
                    // Snackbars appear only after loading ends and the label is not the loading
                    // text. A delete success gets a formatted message on the toolbar, and every
                    // other label is shown as is on the root view.
                    if (viewState.label == R.string.successful_delete_document)
                        with(fragment.binding.toolbar) {
                            // For example, deleting a folder fills the message with the folder
                            // word and the selected document's name.
                            showDefaultSnackbar(
                                this,
                                fragment.getString(
                                    R.string.successful_delete_document,
                                    fragment.getString(
                                        if (DocumentFileType.FOLDER.matches(fragment.selectedDocument.mimeType))
                                            R.string.document_folder
                                        else
                                            R.string.document_file
                                    ), fragment.selectedDocument.name
                                )
                            )
                        }
                    else
                        with(fragment.binding.root) {
                            showDefaultSnackbarRes(
                                this,
                                viewState.label
                            )
                        }
                }
            }
        }
    }
}

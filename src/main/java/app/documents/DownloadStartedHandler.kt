package app.documents

import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.sanardo.R

/**
 * Shows the downloading label on the preview while its download runs, as the documents list does
 * (documentDownloadCoroutine2); the status callback replaces it with the result.
 */
suspend fun DocumentPreviewFragment.DownloadStartedHandler() {
    previewViewModel.messageAction(false, R.string.document_download, false)
}

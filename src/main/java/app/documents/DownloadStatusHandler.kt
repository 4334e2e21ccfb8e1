/*
 * Turns a DownloadManager status into user feedback. Success and failure each launch a message on
 * the preview view model, and the last argument is true only for failure, which is also logged.
 * Any other status, such as pending or running, is only logged as a warning.
 */
package app.documents

import android.app.DownloadManager
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.sanardo.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun DocumentPreviewFragment.DownloadStatusHandler(downloadStatus: Int) {
    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
        with(previewViewModel) {
            viewModelScope.launch {
                messageAction(
                    false,
                    R.string.success_file_download,
                    false
                )
            }
        }
    } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
        Timber.e("Cant download file: ${selectedDocument.name}")
        with(previewViewModel) {
            viewModelScope.launch {
                messageAction(
                    false,
                    R.string.cant_download_file,
                    true
                )
            }
        }
    } else {
        Timber.w("Current Download Status: $downloadStatus")
    }
}

/*
 * Maps a DownloadManager status code to a view state. Success stops loading and sets a success
 * label, failure logs the selected document's name and sets the can't-download label, and any
 * other status is only logged.
 */
package app.documents

import android.app.DownloadManager
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.sanardo.R
import timber.log.Timber

suspend fun downloadStatusCoroutine(downloadStatus: Int, fragment: DocumentsFragment) {
    when (downloadStatus) {
        DownloadManager.STATUS_SUCCESSFUL -> {
            fragment.listViewModel.setViewState(
                isLoading = false,
                label = R.string.success_file_download,
            )
        }
        DownloadManager.STATUS_FAILED -> {
            Timber.e("Cant download file: ${fragment.selectedDocument.name}")
            fragment.listViewModel.setViewState(
                false,
                true,
                R.string.cant_download_file
            )
        }
        else -> {
            Timber.i("Current Download Status: $downloadStatus")
        }
    }
}

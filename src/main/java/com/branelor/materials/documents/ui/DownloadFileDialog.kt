/*
 * Queues one system download when the fragment is created and keeps its id in the saved state, so
 * a recreated dialog follows the same download instead of starting another. A receiver, registered
 * from onCreate to onDestroy, waits for the completion broadcast of that id. It passes the
 * finished file to a chooser when sharing was asked for, then dismisses the dialog. The dialog
 * itself only shows the file name and a message; its cancel button gets its listener once the
 * dialog is shown.
 */
package com.branelor.materials.documents.ui

import activity.flows.ClickHandler
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.documents.DownloadFileDialogArgs
import com.branelor.sanardo.R

/**
 * The documents graph's download dialog (downloadFileDialog): while it shows, the system
 * DownloadManager downloads its file into Downloads; its cancel button (ClickHandler 24) removes
 * the download and closes it. A finished download closes it too; a file to share (share_file)
 * then goes to the share sheet.
 */
class DownloadFileDialog : DialogFragment() {
    /**
     * Looked up from the current context on each read, so it is only usable while the fragment is
     * attached.
     */
    val downloadManager: DownloadManager
        get() = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /** The download under way; -1 before it is queued. */
    var downloadId = -1L

    /** The dialog shown; null before onCreateDialog. */
    var dialogBinding: Dialog? = null

    private val args by lazy { DownloadFileDialogArgs.fromBundle(requireArguments()) }

    /** The file's name as the file row joins it: "name.extension". */
    private val fileName get() = listOfNotNull(args.file.fileName, args.file.fileExtension).joinToString(".")

    private val completion = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every finished download sends this broadcast; only the one this dialog queued is
            // handled.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            val uri = downloadManager.getUriForDownloadedFile(downloadId)
            // With no uri or no share request the chooser is skipped, but the dialog still closes.
            if (uri != null && args.shareFile) {
                val share = Intent(Intent.ACTION_SEND)
                    .setType(downloadManager.getMimeTypeForDownloadedFile(downloadId))
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, getString(R.string.share_intent_text)))
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(requireContext(), completion,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        // With name report and extension pdf the request saves Downloads/report.pdf; with no
        // extension, just report.
        downloadId = savedInstanceState?.getLong(DOWNLOAD_ID) ?: downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(args.file.documentUrl.orEmpty()))
                .setTitle(fileName)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(fileName)
            .setMessage(R.string.document_download)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .also { dialog ->
                dialogBinding = dialog
                // Buttons exist only once the dialog is shown. Setting the negative button's own
                // listener then replaces the dialog's dismiss-on-click, so cancel does only what
                // ClickHandler does.
                dialog.setOnShowListener {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ClickHandler(24, this))
                }
            }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(DOWNLOAD_ID, downloadId)
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate; later completions no longer reach this dialog.
        requireContext().unregisterReceiver(completion)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val DOWNLOAD_ID = "download_id"
    }
}

/*
 * Runs after a file download finishes and shows a download-successful snackbar on the fragment
 * that started it. The callback is cast to ErrorMessageHandler, whose kind picks the target: 0
 * means a thread fragment, and any other kind an attachments fragment, where the row holding the
 * downloaded URL is also refreshed.
 */
package app.chat.attachments

import app.chat.models.AttachmentUI
import app.chat.thread.ErrorMessageHandler
import app.ui.AppUtils
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.sanardo.R

fun downloadAttachmentContinuation(context: ErrorCallback, url: String) {
    // Any ErrorCallback that is not an ErrorMessageHandler makes this cast throw
    // ClassCastException.
    val handler = context as ErrorMessageHandler
    when (handler.kind) {
        0 -> {
            val owner = handler.target as MessagesThreadFragment
            val binding = MessagesThreadFragment.bindingOf(owner)
            val downloadSuccessful = owner.resources.getString(R.string.download_successful)
            AppUtils.showDefaultSnackbar(binding.root, downloadSuccessful, false)
        }
        else -> {
            val owner = handler.target as MessagesThreadAttachmentsFragment
            val adapter = owner.adapter
            val list = adapter.currentList
            if (list != null) {
                val iterator = list.iterator()
                var index = 0

                // Linear search for the first item whose url equals the given one; with urls [a,
                // b, c] and url b, index ends at 1, and with no match it becomes -1.
                while (true) {
                    if (iterator.hasNext()) {
                        var element = iterator.next()
                        if (!((element as AttachmentUI).url != url)) {
                            break
                        }
                        ++index
                        continue
                    }
                    index = -1
                    break
                }

                // Notifies a change of one item at index so that row redraws; no row when index is -1.
                if (index >= 0) adapter.notifyItemRangeChanged(index, 1, 1)
            }
            // The snackbar shows whether or not a row matched, and also when currentList is null.
            val binding = owner.binding
            val downloadSuccessful = owner.resources.getString(R.string.download_successful)
            AppUtils.showDefaultSnackbar(binding.root, downloadSuccessful, false)
        }
    }
}

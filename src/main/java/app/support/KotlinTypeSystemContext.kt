package app.support

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.chat.thread.ChatMappers
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment

/** R8's merged helper class; the app's part of it is the attachments dialog's opener. */
class KotlinTypeSystemContext {
    companion object {
        /**
         * Opens the attachments dialog over the given files and links for a section ("chat_threads"),
         * at most [maxAttachments] images and as many documents; when the dialog closes, each file it
         * added (not among [attachments]) goes to [onAttachment] one at a time. Links are shown unless [maxLinks] is 0.
         */
        fun showAttachmentsDialog(
            fragmentManager: FragmentManager,
            attachments: ArrayList<Attachment>,
            links: ArrayList<Uri>,
            section: String,
            onAttachment: (Attachment?) -> Unit,
            maxAttachments: Int,
            maxLinks: Int,
        ) {
            val mapper = ChatMappers()
            val dialog = AttachmentsBottomSheetDialog()
            dialog.arguments = bundleOf(
                "imagesLimit" to maxAttachments,
                "documentsLimit" to maxAttachments,
                "attachmentsList" to ArrayList(attachments.map(mapper::attachmentToUI)),
                "linksList" to links,
                "sectionName" to section,
                "hideLinks" to (maxLinks == 0),
            )
            dialog.attachmentListener = { files ->
                files.orEmpty().filter { file -> attachments.none { it.id == file.id } }.forEach {
                    onAttachment(Attachment(it.id, it.url, it.url, it.fileName, it.mimeType, isFlagged = it.isFlagged))
                }
            }
            dialog.linkListener = {}
            dialog.show(fragmentManager, "AttachmentsBottomSheetDialog")
        }
    }
}

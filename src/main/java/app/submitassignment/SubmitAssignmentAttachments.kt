package app.submitassignment

import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.support.AppHelper
import app.support.KotlinTypeSystemContext
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import models.LinkUI

/**
 * The submission's attachments sheet in the form SubmitAssignmentClickListener calls: it hands on to
 * the app's one attachments dialog opener (KotlinTypeSystemContext.showAttachmentsDialog, at most 10
 * files and 10 links as ClickHandler opens it) with the submission's files and links; each file the
 * sheet adds goes to [onFiles] and each link it adds to [onLinks] as a LinkUI.
 */
fun AppHelper.Companion.navigateToAttachments(
    fm: FragmentManager,
    files: ArrayList<Attachment>,
    links: ArrayList<LinkUI>,
    section: String,
    onFiles: (Any?) -> Unit,
    onLinks: (Any?) -> Unit,
) {
    KotlinTypeSystemContext.showAttachmentsDialog(
        fm, files, ArrayList(links.map { Uri.parse(it.url) }), section, onFiles,
        maxAttachments = 10, maxLinks = 10,
    )
    // The opener keeps no link listener: the shown sheet gets this one.
    fm.executePendingTransactions()
    (fm.findFragmentByTag("AttachmentsBottomSheetDialog") as AttachmentsBottomSheetDialog).linkListener =
        { uris -> uris.orEmpty().filter { uri -> links.none { it.url == uri.toString() } }.forEach { onLinks(LinkUI(it.toString())) } }
}

/*
 * Handles clicks on the submit-assignment screen. Kinds 0 and 1 both clear the attachments, and
 * any other kind opens the attachment picker preloaded with the current files and links.
 */
package app.submitassignment

import android.view.View
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.provider.domain.Attachment
import app.support.AppHelper
import models.LinkUI

internal class SubmitAssignmentClickListener(
	private val kind: Int,
	private val fragment: SubmitAssignmentFragment,
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> fragment.clearAttachments()
			1 -> fragment.clearAttachments()
			else -> {
				val fm = fragment.parentFragmentManager
				val v = fragment.viewModel
				// A null attachment list becomes empty lists. File entries pass url as both the
				// second and third Attachment arguments.
				val all = v.attachments.value ?: emptyList()
				// kind 2 marks file attachments, kind 1 marks links
				val fileList =
					ArrayList(all.filter { it.iconCategory == 2 }
						.map { Attachment(it.id, it.url, it.url, it.fileName, it.mimeType, isFlagged = it.isFlagged) })
				val linkList =
					ArrayList((v.attachments.value ?: emptyList()).filter { it.iconCategory == 1 }
						.map { LinkUI(it.url) })
				// The picker reports new files to SubmitAssignmentCallbacks kind 0 and new links
				// to kind 1. These call addAttachment and addLink on the view model.
				AppHelper.navigateToAttachments(
					fm, fileList, linkList,
					"assignments",
					SubmitAssignmentCallbacks(0, fragment),
					SubmitAssignmentCallbacks(1, fragment),
				)
			}
		}
	}
}

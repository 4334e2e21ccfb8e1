/*
 * Handles menu item clicks for three screens, chosen by type: 0 is the message thread, 1 the
 * document preview and any other value the documents list. The thread screen navigates to its
 * attachments, while the other two open the documents bottom sheet for one document. Every branch
 * returns true, so the click is always consumed. target must be the fragment class that matches
 * type, because each branch casts it.
 */
package app.chat.thread

import android.view.MenuItem
import app.documents.DocumentPreviewHandler
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document

class MessageMenuItemClickListener(
    private val target: BaseFragmentVM<*>,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (type) {
            0 -> {
                val fragment = target as MessagesThreadFragment
                fragment.viewModel.navigate(
                    ActionThreadToAttachments(
                        threadId = fragment.viewModel.threadIdSource.value ?: ""
                    )
                )
                true
            }
            1 -> {
                val fragment = target as DocumentPreviewFragment
                DocumentsBottomSheetDialog.show(
                    fragmentManager = fragment.childFragmentManager,
                    documentOptions = fragment.args.document,
                    documentClickListener = DocumentPreviewHandler(fragment, 0),
                    isPreviewMode = com.bumptech.glide.d_2.R(
                        fragment.previewViewModel.classesFlow.value.data.chatId.isNotEmpty()
                    ),
                    canDownload = fragment.args.document.isLink
                )
                true
            }
            else -> {
                val fragment = target as DocumentsFragment
                val documentOption = fragment.mapper.map(
                    fragment.listViewModel.selectedDocument.value as Document
                )
                DocumentsBottomSheetDialog.show(
                    fragmentManager = fragment.childFragmentManager,
                    documentOptions = documentOption,
                    documentClickListener = fragment.documentClickListener,
                    isPreviewMode = com.bumptech.glide.d_2.R(
                        fragment.listViewModel.classesFlow.value.data.chatId.isNotEmpty()
                    ),
                    canDownload = documentOption.isLink
                )
                true
            }
        }
    }
}

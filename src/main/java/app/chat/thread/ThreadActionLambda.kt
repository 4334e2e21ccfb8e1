/*
 * Routes values from the messages thread screen's observers and listeners to UI and view-model
 * updates, with the integer kind choosing which branch runs. invoke casts the incoming value to
 * the type its kind expects, such as WorkInfo, String, a list, a number, a flag state, Boolean,
 * MessageUI, File or Attachment. It handles some kinds inline and hands list and file values to
 * handleList and handleFile, which switch on kind again. Kind 1 enqueues a worker and observes it
 * through a new instance with kind 0, so those two kinds work as a pair. A value whose type does
 * not match its kind fails at the cast.
 */
package app.chat.thread

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.chat.models.AttachmentUI
import app.common.extensions.isNotNullOrZero
import app.common.extensions.orZero
import app.ui.showSnackbar
import app.ui.showSnackbarRes
import app.download.FileTypeResolver
import app.chat.thread.MessageMenuItemClickListener as MenuItemClickHandler
import filetypes.DocumentFileType as FileType
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.sanardo.R
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shared callback for the messages thread screen; [kind] selects which observer or listener it acts as.
 */
@Suppress("UNCHECKED_CAST")
class ThreadActionLambda(
    val fragment: MessagesThreadFragment,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * With kind 10, a non-null file is checked for type and size before it is saved, and a null
     * file does nothing. Every other kind posts the file, null included, to the view model's
     * selectedFile.
     */
    fun handleFile(file: File?) {
        when (kind) {
            10 -> if (file != null) {
                val uri = Uri.fromFile(file)
                val type = fragment.requireContext().contentResolver.getType(uri)
                // The MIME type from the content resolver is tried first. If that is null or maps
                // to no extension, the extension parsed from the URI string is used instead.
                val extension = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                    ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                // The file is rejected unless at least one document file type accepts the
                // extension. A null extension is passed to hasExtension as it is.
                if (!FileType.values().any { it.hasExtension(extension) }) {
                    fragment.binding.root.showSnackbarRes(R.string.file_type_not_supported, true)
                    return
                }
                // The descriptor is closed by use after its length is read. If the call yields
                // null, length stays null and the code falls through to the too-large message.
                val length = fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                // Files above 200 MB are rejected
                if (length != null && length <= 200000000L) {
                    // The save runs on Dispatchers.IO within the fragment's lifecycle scope.
                    // Returning here skips the too-large snackbar. For example, 150,000,000 bytes
                    // passes, while 200,000,001 bytes does not.
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = SaveAttachmentCoroutine(fragment, uri, null) as suspend CoroutineScope.() -> Unit)
                    return
                }
                // This is reached when the length is unknown or exceeds the limit.
                fragment.binding.root.showSnackbarRes(R.string.file_too_large, true)
            }
            else -> fragment.viewModel.selectedFile.postValue(file)
        }
    }

    /**
     * Kind 2 turns recipients into chips, and kinds 4 and 5 pass the list to the sender box as
     * images or documents. Any other kind filters recipients by the current user's role and
     * submits them to the recipients adapter.
     */
    fun handleList(list: List<*>?) {
        when (kind) {
            2 -> if (list != null) {
                // The cast is unchecked, so an element that is not a RecipientUI throws when the
                // loop reads it.
                for (recipient in list as List<RecipientUI>) {
                    val chipGroup = fragment.binding.chipGroupRecipients
                    // Only add a chip for recipients that are not shown yet
                    if (chipGroup.children.none { it.tag == recipient.id }) {
                        // Passing false for attachToRoot makes inflate return the chip itself. The
                        // group only supplies layout params here, and the chip is added later by
                        // addView.
                        val chip = fragment.layoutInflater.inflate(
                            R.layout.input_chip,
                            fragment.binding.chipGroupRecipients,
                            false,
                        ) as Chip
                        chip.tag = recipient.id
                        chip.text = recipient.fullName
                        chip.isClickable = false
                        chip.isCheckable = false
                        // The close-icon handler is given both the recipient and this chip.
                        chip.setOnCloseIconClickListener(ClickActionHandler(0, fragment, recipient, chip))
                        chipGroup.addView(chip)
                    }
                }
                // Once the chips are updated, the text field is emptied, its hint removed and its
                // focus cleared.
                val recipientsInput = fragment.binding.etRecipients
                recipientsInput.hint = ""
                recipientsInput.setText("")
                recipientsInput.clearFocus()
            }
            // The cast to List<Nothing> only satisfies the compiler, and the elements are not
            // checked.
            4 -> fragment.binding.senderBox.setImages(list as List<Nothing>)
            5 -> fragment.binding.senderBox.setDocuments(list as List<Nothing>)
            else -> {
                // For guardian and student users, the !! makes a null list throw. Other roles pass
                // the list through unfiltered, null included. For example, a guardian given three
                // recipients of whom one has the staff role gets a single row.
                var recipients = list as List<RecipientUI>?
                // Guardians and students may only message staff
                when (fragment.viewModel.currentUser.role) {
                    "guardian" -> recipients = recipients!!.filter { it.role == R.string.staff_type }
                    "student" -> recipients = recipients!!.filter { it.role == R.string.staff_type }
                }
                fragment.recipientsAdapter.submitList(recipients)
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // Only a FAILED state triggers failure handling, and every other state is ignored.
            0 -> if ((value as WorkInfo).state == WorkInfo.State.FAILED) {
                fragment.viewModel.handleWorkerFailure()
            }
            1 -> {
                val messageId = value as String
                // The worker reads the message id from its input data under the key "message_id".
                val inputData = Data.Builder().putString("message_id", messageId).build()
                val request = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
                    .setInputData(inputData)
                    .build()
                fragment.workManager.enqueue(request)
                // The observer is a kind-0 instance, so a failed run reaches handleWorkerFailure.
                // It is bound to viewLifecycleOwner, so observation ends when the view is
                // destroyed.
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, Observer<WorkInfo?>(ThreadActionLambda(fragment, 0)))
            }
            2 -> handleList(value as List<*>?)
            3 -> {
                val messageRes = (value as Number).toInt()
                // The thread-creation error shows its text and then leaves the screen. Any other
                // non-zero resource id only shows a snackbar, and zero shows nothing.
                if (messageRes == R.string.error_create_thread_banner_content) {
                    fragment.binding.root.showSnackbar(fragment.getString(messageRes), true)
                    fragment.findNavController().popBackStack()
                } else if (messageRes.isNotNullOrZero()) {
                    fragment.binding.root.showSnackbar(fragment.getString(messageRes), true)
                }
            }
            4 -> handleList(value as List<*>?)
            5 -> handleList(value as List<*>?)
            6 -> {
                val state = value as RemoveFlagState?
                fragment.viewModel.removeFlagState.postValue(RemoveFlagState.Idle)
                if (state is RemoveFlagState.Success) {
                    val adapter = fragment.messagesThreadAdapter
                    val messageId = state.messageId
                    // The paging snapshot is searched by id, and an index of -1 becomes null, so
                    // the update below is skipped.
                    val index = adapter.snapshot().indexOfFirst { it?.id == messageId }.takeIf { it >= 0 }
                    if (index != null) {
                        val message = adapter.peek(index)
                        // The item is read again with peek and its id checked once more before it
                        // is changed.
                        if (message != null && message.id == messageId) {
                            // The unflagged copy is passed as the change payload, and the
                            // adapter's list itself is not replaced.
                            val unflagged = message.copy(isFlagged = false, flagDetails = FlagDetailsUI())
                            adapter.notifyItemChanged(index, unflagged)
                        }
                    }
                    fragment.binding.root.showSnackbar(
                        fragment.getString(R.string.flag_successfully_removed),
                        false,
                    )
                    return
                }
                // An Idle or null state produces no message.
                if (state == RemoveFlagState.Failed) {
                    fragment.binding.root.showSnackbar(fragment.getString(R.string.flag_fail_removed), true)
                }
            }
            7 -> {
                // The nullable flag is stored under "new_chat_created" in the result for the
                // "messages_list_fragment_key" listener.
                val created = value as Boolean?
                fragment.setFragmentResult(
                    "messages_list_fragment_key",
                    bundleOf("new_chat_created" to created),
                )
            }
            8 -> {
                val status = value as ThreadState?
                if (status == ThreadState.ExistingThread) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ThreadSetupCoroutine(fragment))
                    fragment.binding.tvThreadName.text = fragment.viewModel.threadData.value?.threadName()
                    with(fragment.binding.tvParticipants) {
                        // The participants line is shown only when the translations flag is off,
                        // and the two attribution views follow the opposite rule.
                        visibility = if (!fragment.flagManager.isEnabled("rooms-messages-translations")) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        var participantRole = fragment.viewModel.threadData.value?.participantRole()
                        // A null or zero role becomes null, so the student label is used.
                        if (!participantRole.isNotNullOrZero()) {
                            participantRole = null
                        }
                        var roleText = fragment.resources.getText(participantRole ?: R.string.student_type).toString()
                        val wards = fragment.viewModel.threadData.value?.wards?.split(",")
                        // Guardians with more than two wards show the first two and a "+N" count
                        if (roleText == fragment.getString(R.string.guardian_type) && (wards?.size).orZero() > 2) {
                            val shownWards = wards?.subList(0, 2)?.toMutableList()
                            shownWards?.add("+" + ((wards?.size).orZero() - 2))
                            roleText = (shownWards ?: emptyList()).joinToString()
                        }
                        text = roleText
                    }
                    fragment.binding.translationAtribution.visibility =
                        if (fragment.flagManager.isEnabled("rooms-messages-translations")) View.VISIBLE else View.GONE
                    fragment.binding.ivGoogleAttribution.visibility =
                        if (fragment.flagManager.isEnabled("rooms-messages-translations")) View.VISIBLE else View.GONE
                    // The menu is inflated only when it has no visible items, so a repeated
                    // ExistingThread does not add a second copy.
                    if (!fragment.binding.toolbar.menu.hasVisibleItems()) {
                        fragment.binding.toolbar.inflateMenu(R.menu.messages_attachments_menu)
                        fragment.binding.toolbar.menu.findItem(R.id.attachments_menu)
                            .setOnMenuItemClickListener(MenuItemClickHandler(fragment, 0))
                    }
                } else {
                    fragment.binding.toolbar.menu.clear()
                }
            }
            9 -> {
                val message = value as MessageUI
                val manager = fragment.childFragmentManager
                val translated = message.isTranslated
                val flagMessagesEnabled = fragment.viewModel.flagManager.isEnabled("flagged_messages")
                val userId = fragment.viewModel.currentUser.userId
                // Ownership is decided by chatUserId, while userId is passed to the dialog
                // separately.
                val isOwnMessage = message.createdBy.id == fragment.viewModel.currentUser.chatUserId
                val dialog = MessageOptionsBottomSheetDialog()
                dialog.isTranslated = translated
                dialog.isFlagMessagesEnabled = flagMessagesEnabled
                dialog.userId = userId
                dialog.message = message
                dialog.isOwnMessage = isOwnMessage
                // The chosen option is forwarded to the fragment together with this message.
                dialog.onOptionSelected = { option -> fragment.onMessageOptionSelected(option, message) }
                dialog.show(manager, MessageOptionsBottomSheetDialog::class.simpleName)
            }
            10 -> handleFile(value as File?)
            11 -> handleList(value as List<*>?)
            12 -> {
                // A null attachment is ignored.
                val attachment = value as Attachment?
                if (attachment != null) {
                    val viewModel = fragment.viewModel
                    val mapper = viewModel.mapper
                    // Images go into the selected-images list, and every other resolved type is
                    // added as a document.
                    when (FileTypeResolver.resolve(attachment.mime_type)) {
                        FileType.IMAGE -> {
                            val image = mapper.attachmentToUI(attachment)
                            val images = ArrayList<AttachmentUI>()
                            val selectedImages = viewModel.selectedImages
                            // The current images are copied into a new list, so a new instance is
                            // assigned below.
                            images.addAll(selectedImages.value ?: emptyList())
                            // At most 10 images; beyond that the limit event is sent instead
                            if (images.size < 10) {
                                if (!images.contains(image)) {
                                    images.add(image)
                                }
                            } else {
                                viewModel.viewModelScope.launch(block = AttachmentLimitCoroutine(viewModel))
                            }
                            // The value is set directly rather than posted, and it is reassigned
                            // even when nothing was added.
                            selectedImages.value = images
                        }
                        else -> viewModel.addDocument(mapper.attachmentToUI(attachment))
                    }
                }
            }
            else -> handleFile(value as File?)
        }
    }
}

/*
 * Bottom sheet where the user adds images, documents, files or links, backed by
 * AttachmentsDialogViewModel. onViewCreated copies limits, existing lists and visibility flags
 * from the arguments into the view model and shows a limit snackbar whenever an enabled option has
 * no room left. Picked content comes back through onActivityResult, is checked for type and size
 * by isFileValid, then handed to the view model on the IO dispatcher. dismiss reports the view
 * model's current file and link lists to the two listener lambdas, so the caller must set both
 * before the sheet closes.
 */
package com.branelor.attachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.attachments.upload.AttachmentOptionClickListener
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.ui2.AttachmentsDialogBinding
import app.imageeditor.ui.ImageEdit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.models.AttachmentUI
import app.chat.models.DocumentType
import app.ui.showSnackbarRes as error
import app.ui.AppUtils

@AndroidEntryPoint
class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: AttachmentsDialogBinding
    /**
     * Both listeners are invoked by dismiss, so leaving either unassigned makes dismiss throw.
     */
    lateinit var attachmentListener: (List<AttachmentUI>?) -> Unit
    lateinit var linkListener: (List<Uri>?) -> Unit

    val viewModel: AttachmentsDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 when a key is absent, so a missing limit arrives as 0.
        val imagesLimit = requireArguments().getInt("imagesLimit")
        viewModel.imagesLimit = imagesLimit

        val documentsLimit = requireArguments().getInt("documentsLimit")
        viewModel.documentsLimit = documentsLimit
        viewModel.contentResolver = requireContext().contentResolver
        viewModel.picturesPath = AppUtils.getPicturesPath(this)
        // Lets the view model resolve display names through this fragment's content resolver
        // query.
        viewModel.fileNameOf = ::getFileName

        // Missing lists leave the view model's lists untouched.
        val attachmentsList = requireArguments().getParcelableArrayList<AttachmentUI>("attachmentsList")
        if (attachmentsList != null) {
            viewModel.updateFileList(attachmentsList)
        }

        val section = requireArguments().getString("sectionName")
        if (section != null) {
            viewModel.setSection(section)
        }

        val linksList = requireArguments().getParcelableArrayList<Uri>("linksList")
        if (linksList != null) {
            viewModel.updateLinksList(linksList)
        }

        val hiddenImages = requireArguments().getBoolean("hideLinks")
        viewModel.setHideLinksButton(hiddenImages)

        val hiddenLinks = requireArguments().getBoolean("hideLinks")
        viewModel.setHideLinksButton(hiddenLinks)

        val showVideo = requireArguments().getBoolean("showVideo")
        viewModel.setShowVideo(showVideo)

        // Each observer follows the same rule: the limit snackbar shows only when the option turns
        // enabled while its matching canAdd check fails.
        viewModel.isDocumentButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddDocument()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        viewModel.isImageButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddImage()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        viewModel.isCameraButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddImage()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        viewModel.isVideoButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddVideo()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        viewModel.isLinkButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddLink()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        viewModel.isAddButtonEnabled.observe(viewLifecycleOwner) { buttonEnable ->
            if (buttonEnable && !viewModel.canAddMultiple()) {
                binding.root.error(R.string.file_limit_exceeded, true)
            }
        }

        // Goes through the overridden dismiss, so the listeners also receive the lists.
        viewModel.isDismissed.observe(viewLifecycleOwner) { dismissed ->
            if (dismissed) {
                dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the last ImageEdit in the returned list is added; a missing or empty list
                // shows the generic error.
                1234 -> {
                    val imageUris = data?.getParcelableArrayListExtra<ImageEdit>("images")
                    if (imageUris?.isNotEmpty() == true) {
                        val image = imageUris.lastOrNull()
                        if (image != null) {
                            if (isFileValid(image.uri)) {
                                // Blocks back and outside-touch dismissal while the add runs off
                                // the main thread; the isLoading observer sets it again as loading
                                // changes.
                                isCancelable = false
                                lifecycleScope.launch(Dispatchers.IO) {
                                    viewModel.addImage(image)
                                }
                            } else {
                                // isFileValid has already shown the reason, so the sheet just
                                // becomes dismissible again.
                                isCancelable = true
                            }
                        }
                    } else {
                        binding.root.error(R.string.error_message, true)
                    }
                }
                // Passes only the Uri to addDocument, while the 3344 branch below also resolves a
                // name first.
                4321 -> {
                    val uri = data?.data
                    if (uri != null) {
                        if (isFileValid(uri)) {
                            isCancelable = false
                            lifecycleScope.launch(Dispatchers.IO) {
                                viewModel.addDocument(uri)
                            }
                        } else {
                            isCancelable = true
                        }
                    }
                }
                3344 -> {
                    val uri = data?.data
                    if (uri != null) {
                        // Resolved here, before the coroutine starts, so the query uses the
                        // fragment's context on the calling thread.
                        val fileName = getFileName(uri)
                        if (isFileValid(uri)) {
                            isCancelable = false
                            lifecycleScope.launch(Dispatchers.IO) {
                                viewModel.addFile(uri, fileName)
                            }
                        } else {
                            isCancelable = true
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = LayoutInflater.from(requireContext())
        binding = AttachmentsDialogBinding.inflate(context)
        binding.viewModel = viewModel
        // The index tells the shared AttachmentOptionClickListener which option was tapped; the
        // title view acts as option 5.
        binding.firstButton.setOnClickListener(AttachmentOptionClickListener(this, 0))
        binding.secondButton.setOnClickListener(AttachmentOptionClickListener(this, 1))
        binding.thirdButton.setOnClickListener(AttachmentOptionClickListener(this, 2))
        binding.fourthButton.setOnClickListener(AttachmentOptionClickListener(this, 3))
        binding.fifthButton.setOnClickListener(AttachmentOptionClickListener(this, 4))
        binding.titleView.setOnClickListener(AttachmentOptionClickListener(this, 5))

        // The sheet can be cancelled exactly when nothing is loading.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            isCancelable = !it
        }

        return binding.root
    }

    override fun dismiss() {
        super.dismiss()
        // Values are passed as they stand, including null when a list was never set.
        attachmentListener(viewModel.filesList.value)
        linkListener(viewModel.linksList.value)
    }

    /**
     * Reads the DISPLAY_NAME column of the first row; when the query returns null, falls back to
     * the last segment of the Uri path, or an empty string when the path is null.
     */
    fun getFileName(uri: Uri): String {
        return requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        } ?: File(uri.path.orEmpty()).name.orEmpty()
    }

    fun isFileValid(uri: Uri): Boolean {
        // Length in bytes from a read-only descriptor; null when the provider yields no
        // descriptor.
        val descriptorLength = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }

        val mimeType =
            requireContext().contentResolver.getType(uri)

        // Prefers the extension MimeTypeMap maps from the provider's MIME type, for example
        // "application/pdf" to "pdf", and otherwise takes it from the Uri string.
        val fileExtension: String = if (mimeType != null) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).orEmpty()
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }

        // Links and undefined types never count as uploadable files
        val isSupported = DocumentType.values().any {
            it.extensions
                .filter { extension ->
                    DocumentType.toDocumentType(extension) !in listOf(DocumentType.LINK, DocumentType.UNDEFINED)
                }
                .contains(fileExtension)
        }

        // Type is checked first; an unsupported file is rejected without checking its size.
        if (!isSupported) {
            dialog?.window?.decorView?.error(R.string.file_type_not_supported, true)
            return false
        }

        // Sizes up to and including 200000000 pass, so 200000001 is rejected; a null length is
        // also treated as too large.
        if (descriptorLength != null && descriptorLength <= 200000000L) {
            return true
        }
        dialog?.window?.decorView?.error(R.string.file_too_large, true)
        return false
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}

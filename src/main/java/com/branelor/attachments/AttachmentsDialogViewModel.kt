package com.branelor.attachments

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.sanardo.R
import app.chat.models.DocumentType
import app.imageeditor.ui.ImageEdit
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.TypeMapper
import app.ui.NavigationViewModel
import app.core.Resource
import com.bumptech.glide.d_2
import app.attachments.AttachmentRepository
import app.attachments.upload.createAttachmentCoroutine
import app.attachments.upload.Document2 as Document
import app.attachments.upload.Link2 as Link
import app.attachments.upload.requestAttachment
import app.attachments.upload.saveBitmapAndUpload
import app.attachments.upload.VideoAttachment
import android.net.Uri
import android.content.ContentResolver
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import app.chat.models.AttachmentUI
import com.branelor.assignments_list.provider.repository.models.AttachmentDTO

/**
 * Holds the attachment picker's selection and upload state; at most 10 attachments may be
 * selected, checked via updateLimitReached and updateSelectionState.
 */
class AttachmentsDialogViewModel @Inject constructor(
    val repository: AttachmentRepository, val mapper: TypeMapper
) :
    NavigationViewModel() {

    @JvmField val pendingState = MutableLiveData(ArrayList<Attachment>())
    @JvmField val selectionState = MutableLiveData<Attachment>()

    val selectionStateView = selectionState
    private val limitFull = MutableLiveData(false)
    val limitFullView = limitFull

    private val allImagesSelected = MutableLiveData(false)
    val allImagesSelectedView = allImagesSelected
    private val allFilesSelected = MutableLiveData(false)
    val allFilesSelectedView = allFilesSelected

    var selectedImageCount = 0
    var selectedFileCount = 0
    private val selectedAttachments = pendingState

    private val linkAttachments = MutableLiveData<Link>()
    val linkAttachmentsView = linkAttachments
    private val limitReached = MutableLiveData(false)
    val limitReachedView = limitReached

    val linkUrl = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<Int>()
    val errorMessageView = errorMessage

    private val successMessage = MutableLiveData<Int>()
    val successMessageView = successMessage

    @JvmField val loading = MutableLiveData<Boolean>()
    val loadingView = loading

    private val hasNewLink = MutableLiveData(false)
    val hasNewLinkView = hasNewLink

    private val initialized = MutableLiveData(true)
    val initializedView = initialized

    private val canSubmit = MutableLiveData(false)
    val canSubmitView = canSubmit

    val uploadResult = MutableLiveData<Resource<AttachmentDTO>>()
    fun addLink(link: Link) {
        // The check runs before adding so a full list of 10 rejects the link; the second call
        // afterwards refreshes limitReached so adding the tenth item flips it to true.
        if (!updateLimitReached(selectedAttachments.value)) {
            selectedAttachments.value?.add(Attachment(fileName = link.url, public_url = link.url, mime_type = "link", isFlagged = false))
            linkAttachments.value = (link)
            hasNewLink.value = true
            // The link joins the links handed back, and the sheet closes (as an upload closes it).
            linksList.value = linksList.value.orEmpty() + Uri.parse(link.url)
            isDismissed.value = true
        }
        updateLimitReached(selectedAttachments.value)
    }

    fun uploadAttachment(
        inputStream: InputStream?, externalPath: String?,
        attachment: Any, fileName: String
    ) {
        // Types other than ImageEdit, VideoAttachment and Document fall through with no upload and
        // no error message.
        when (attachment) {
            is ImageEdit -> {
                val description = attachment.imageDescription
                // With no link URL set, an empty string is passed to the repository.
                val link = linkUrl.value ?: ""
                val createRequest = CreateAttachmentRequestDTO(
                    fileName, getMimeType(fileName),
                    description
                )
                val requestFlow = repository.uploadAttachment(link, createRequest)
                // The flow is cold, so nothing is requested until launchIn starts it in
                // viewModelScope, which cancels it when the view model is cleared.
                requestFlow.onEach {
                    saveBitmapAndUpload(
                        this, inputStream,
                        fileName, externalPath, it
                    )
                }
                    .launchIn(viewModelScope)
            }
            is VideoAttachment -> {
                inputStream?.close()
                viewModelScope.launch { requestAttachment(this@AttachmentsDialogViewModel, fileName) }
            }
            is Document -> {
                viewModelScope.launch(
                    block = { createAttachmentCoroutine(this@AttachmentsDialogViewModel, inputStream, fileName, externalPath ?: "") }
                )
            }
        }
    }

    /**
     * Everything after the last dot counts as the extension, so "photo.edit.png" looks up
     * "png"; a name with no dot passes the whole name.
     */
    fun getMimeType(fileName: String): String {
        val extension = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf('.') + 1))
        // Unknown extensions fall back to the generic binary type so the create request always
        // carries a mime type.
        return extension ?: "application/octet-stream"
    }

    /**
     * Each flag is recomputed only when its count is positive; with a count of zero the flag keeps
     * its last value.
     */
    fun updateSelectionState(attachments: ArrayList<Attachment>?) {
        when (d_2.C(selectedImageCount)) {
            true -> {
                // allImagesSelected is true only when the number of image attachments equals
                // selectedImageCount exactly; a null list gives null size, which never equals a
                // positive count.
                allImagesSelected.value = attachments?.filter {
                    DocumentType.converter.fromFileType(it.mime_type) == DocumentType.IMAGE
                }?.size == selectedImageCount
            }
            else -> {
                // noop
            }
        }

        when (d_2.C(selectedFileCount)) {
            true -> {
                allFilesSelected.value = attachments?.filter {
                    val fileType = DocumentType.converter.fromFileType(it.mime_type)
                    // Types at ordinals 5, 7 and 8 fall into their own groups; the rest count as files
                    when (fileType.ordinal) {
                        5 -> 3
                        7 -> 1
                        8 -> 4
                        else -> 2
                    } == 2
                }?.size == selectedFileCount
            }
            else -> {
                // noop
            }
        }

        // The overall limit flag is updated only when nothing is picked in either category, and
        // uses the same 10-item cap as updateLimitReached.
        if (d_2.B(selectedImageCount) && d_2.B(selectedFileCount)) {
            limitFull.value = ((attachments?.size ?: 0) >= 10)
        }
    }

    /**
     * Returns true and sets limitReached when the list holds 10 or more; a null list counts as
     * empty.
     */
    fun updateLimitReached(attachments: ArrayList<Attachment>?): Boolean {
        return when ((attachments?.size ?: 0) < 10) {
            true -> {
                limitReached.value = false
                false
            }
            else -> {
                limitReached.value = true
                true
            }

        }
    }
    /**
     * postValue is used so these can be called from background coroutines; both clear the loading
     * state first.
     */
    fun showError() {
        loading.postValue(false)
        errorMessage.postValue(R.string.error_message)
    }

    fun showSuccess() {
        loading.postValue(false)
        successMessage.postValue(R.string.success_message)
    }

    /** How many images and how many documents the caller lets be attached. */
    var imagesLimit = 0
    var documentsLimit = 0

    /** The attachments and links the caller has already; the dialog hands them back when it closes. */
    val filesList = MutableLiveData<List<AttachmentUI>>(emptyList())
    val linksList = MutableLiveData<List<Uri>>(emptyList())

    val isLoading: LiveData<Boolean> = loading

    fun updateFileList(list: List<AttachmentUI>) {
        filesList.value = list
    }

    fun updateLinksList(list: List<Uri>) {
        linksList.value = list
    }

    /** The section the uploads are created in ("chat_threads" from a chat); the repository reads it from linkUrl. */
    fun setSection(section: String) {
        linkUrl.value = section
    }

    /** Whether the caller hides the link options of the dialog. */
    val hideLinksButton = MutableLiveData(false)

    /** Whether the caller offers the video option. */
    val showVideo = MutableLiveData(false)

    fun setHideLinksButton(hide: Boolean) {
        hideLinksButton.value = hide
    }

    fun setShowVideo(show: Boolean) {
        showVideo.value = show
    }

    /** Another image fits while the images already attached are fewer than [imagesLimit]. */
    fun canAddImage(): Boolean =
        filesList.value.orEmpty().count { it.fileType == DocumentType.IMAGE } < imagesLimit

    /** Another document fits while the files other than images and links are fewer than [documentsLimit]. */
    fun canAddDocument(): Boolean =
        filesList.value.orEmpty().count { it.fileType != DocumentType.IMAGE && it.fileType != DocumentType.LINK } < documentsLimit

    /** A video counts as a document against [documentsLimit]. */
    fun canAddVideo(): Boolean = canAddDocument()

    /** Links and files together stay under the cap of 10 attachments. */
    fun canAddLink(): Boolean = filesList.value.orEmpty().size + linksList.value.orEmpty().size < 10

    /** The add button fits another image or another document. */
    fun canAddMultiple(): Boolean = canAddImage() || canAddDocument()

    /** A button is enabled when the caller offers its option (a limit above zero, video shown, links not hidden). */
    val isImageButtonEnabled: LiveData<Boolean> = filesList.map { imagesLimit > 0 }
    val isCameraButtonEnabled: LiveData<Boolean> = filesList.map { imagesLimit > 0 }
    val isDocumentButtonEnabled: LiveData<Boolean> = filesList.map { documentsLimit > 0 }
    val isVideoButtonEnabled: LiveData<Boolean> = showVideo.map { it && documentsLimit > 0 }
    val isLinkButtonEnabled: LiveData<Boolean> = hideLinksButton.map { !it }
    val isAddButtonEnabled: LiveData<Boolean> = filesList.map { imagesLimit > 0 || documentsLimit > 0 }

    /** Set once an upload has finished, so the dialog closes and hands the files back. */
    val isDismissed = MutableLiveData(false)

    /** What the dialog gives to open a picked file: its resolver, its pictures folder and its name lookup. */
    var contentResolver: ContentResolver? = null
    var picturesPath: String? = null
    var fileNameOf: (Uri) -> String = { it.lastPathSegment.orEmpty() }

    /** Uploads the edited image; a file uri is named by its last segment. */
    fun addImage(image: ImageEdit) {
        val fileName = if (image.uri.scheme == "file") image.uri.lastPathSegment.orEmpty() else fileNameOf(image.uri)
        uploadAttachment(contentResolver?.openInputStream(image.uri), picturesPath, image, fileName)
    }

    /** Uploads a picked video. */
    fun addDocument(uri: Uri) {
        val fileName = fileNameOf(uri)
        uploadAttachment(contentResolver?.openInputStream(uri), picturesPath, VideoAttachment(uri, fileName), fileName)
    }

    /** Uploads a picked document under its file name. */
    fun addFile(uri: Uri, fileName: String) {
        uploadAttachment(contentResolver?.openInputStream(uri), picturesPath, Document(uri, fileName), fileName)
    }

    /** An uploaded attachment (already in the selection: AttachmentEventCollector) joins the files handed back, then the dialog closes. */
    fun onAttachmentUploaded(attachment: Attachment) {
        filesList.value = filesList.value.orEmpty() + AttachmentUI(
            attachment.id, attachment.fileName, attachment.public_url, attachment.mime_type, isFlagged = attachment.isFlagged
        )
        showSuccess()
        isDismissed.value = true
    }

    companion object {
        /** The upload collector's calls (AttachmentEventCollector): the sheet's success and error messages. */
        @JvmStatic
        fun showSuccess(model: AttachmentsDialogViewModel) = model.showSuccess()

        @JvmStatic
        fun showError(model: AttachmentsDialogViewModel) = model.showError()
    }
}

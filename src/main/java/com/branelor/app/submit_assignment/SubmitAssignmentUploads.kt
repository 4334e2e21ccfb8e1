package com.branelor.app.submit_assignment

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.chat.models.AttachmentUI
import app.core.ErrorResource
import app.core.SuccessResource
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The submit form's add button pipeline (SubmitAssignmentFragment): the storage permission check,
 * the picked file, the attachment created for it in the assignments section and the file's upload
 * to that attachment's URL, after which it joins the submission's attachments.
 */
class SubmitAssignmentUploads(private val viewModel: SubmitAssignmentViewModel) {

    val mutableShouldCheckPermissions = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val mutableShouldOpenSettings = MutableLiveData(false)

    /** The file picked to attach, handed once to the collector there is (a new one gets no earlier pick). */
    val attachment = MutableSharedFlow<Uri?>(extraBufferCapacity = 1)

    val mutableUploadAttachmentInfo = MutableSharedFlow<Pair<Uri, CreateAttachmentResponse>>(extraBufferCapacity = 1)

    /** Checks the permission to read the files a submission attaches. */
    fun checkPermissions() {
        mutableShouldCheckPermissions.tryEmit(ContextCompat.checkSelfPermission(
            viewModel.application, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /** Creates the attachment for a picked file (its name and type) in the assignments section. */
    fun requestUploadAttachmentInfo(uri: Uri) {
        val resolver = viewModel.application.contentResolver
        val fileName = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
        val request = CreateAttachmentRequestDTO(fileName, resolver.getType(uri).orEmpty())
        viewModel.attachmentsRepository.uploadAttachment("assignments", request).onEach {
            val created = (it as? SuccessResource<*>)?.data as? CreateAttachmentResponse
            if (created != null) mutableUploadAttachmentInfo.tryEmit(uri to created)
        }.launchIn(viewModel.viewModelScope)
    }

    /** Uploads the picked file to its attachment's URL; once stored, it joins the submission's attachments. */
    fun uploadAttachment(info: Pair<Uri, CreateAttachmentResponse>, contentResolver: ContentResolver) {
        val (uri, created) = info
        viewModel.viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                File.createTempFile("attachment", null, viewModel.application.cacheDir).also { file ->
                    contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            // The repository's PUT of a file to a URL (named downloadAttachment there).
            viewModel.attachmentsRepository.downloadAttachment(created.presigned_url.orEmpty(), file, created.mime_type).collect {
                if (it is SuccessResource<*>) {
                    viewModel.mutableAttachments.value = viewModel.mutableAttachments.value + AttachmentUI(
                        created.id.orEmpty(), created.file_name.orEmpty(), created.public_url.orEmpty(), created.mime_type.orEmpty()
                    )
                    viewModel.refreshHasChanges()
                }
                if (it is SuccessResource<*> || it is ErrorResource<*>) file.delete()
            }
        }
    }
}

/** The storage permission check's result, handed once (a view made anew does not open the sheet again): true lets the fragment open the sheet. */
val SubmitAssignmentViewModel.shouldCheckPermissions: LiveData<Boolean> get() = uploads.mutableShouldCheckPermissions.asLiveData()

/** True sends the user to this app's settings page (where a denied permission is granted). */
val SubmitAssignmentViewModel.shouldOpenSettings: LiveData<Boolean> get() = uploads.mutableShouldOpenSettings

/** The file picked to attach, handed once. */
val SubmitAssignmentViewModel.attachment: MutableSharedFlow<Uri?> get() = uploads.attachment

/** A picked file with the attachment created for it (its upload URL), ready to upload. */
val SubmitAssignmentViewModel.uploadAttachmentInfo: LiveData<Pair<Uri, CreateAttachmentResponse>>
    get() = uploads.mutableUploadAttachmentInfo.asLiveData()

fun SubmitAssignmentViewModel.checkPermissions() = uploads.checkPermissions()

fun SubmitAssignmentViewModel.requestUploadAttachmentInfo(uri: Uri) = uploads.requestUploadAttachmentInfo(uri)

fun SubmitAssignmentViewModel.uploadAttachment(info: Pair<Uri, CreateAttachmentResponse>, contentResolver: ContentResolver) =
    uploads.uploadAttachment(info, contentResolver)

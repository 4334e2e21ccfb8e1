/*
 * Handles the image editor's activity results, toolbar menu taps, and the crop view's load and
 * crop callbacks, all acting on the shared ImageEditorActivity. A picked or captured image is
 * copied into a local file that becomes the activity's photoFile, and it is loaded into the crop
 * view. Once loaded, onSetImageUriComplete appends it as an ImageEdit and selects it. Menu items
 * delete, crop or rotate the current image; rotating disables its menu item until
 * onCropImageComplete enables it again. photoFile and cropImageUri are activity state that these
 * callbacks read and replace.
 */
package app.imageeditor.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.system.ErrnoException
import android.view.MenuItem
import androidx.activity.result.ActivityResult as b_2
import androidx.activity.result.ActivityResultCallback as c_2
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.imageeditor.databinding.ImageEditorBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sanardo.R
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropImageView.Guidelines as k_2
import com.theartofdev.edmodo.cropper.CropImageView.OnSetImageUriCompleteListener as l_2
import com.theartofdev.edmodo.cropper.CropImageView.OnCropImageCompleteListener as p_2
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditorActivityListener(val activity: ImageEditorActivity) :
    c_2<b_2>, Toolbar.OnMenuItemClickListener, l_2, p_2 {
    override fun onActivityResult(result: b_2) {
        result as b_2
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data

                if (data != null) {
                    // A result with no data uri, or with the capture action, is treated as a
                    // camera shot written to photoFile. Its path is processed, and it is exposed
                    // as a uri through the activity's FileProvider authority.
                    val isCamera = data.data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE

                    val inputMediaUri = if (isCamera) {
                        activity.processImagePath(activity.photoFile.absolutePath)

                        FileProvider.getUriForFile(activity, activity.authority, activity.photoFile)
                    } else {
                        data.data
                    }

                    // Opening and closing a stream checks readability. A FileNotFoundException
                    // caused by an ErrnoException counts as missing read permission, and any other
                    // FileNotFoundException counts as readable. Any other exception, including a
                    // null uri, ends the callback without loading anything.
                    val noReadPermission: Boolean = try {
                        val stream = activity.contentResolver.openInputStream(inputMediaUri!!)
                        stream?.close()
                        false
                    } catch (e: FileNotFoundException) {
                        e.cause is ErrnoException
                    } catch (e: java.lang.Exception) {
                        return
                    }

                    // Permission is requested with request code 0 only when it is not granted and
                    // the check failed; the uri is then kept in the activity's cropImageUri.
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED && noReadPermission
                    ) {

                        if (inputMediaUri != null) {
                            activity.cropImageUri = inputMediaUri
                        }

                        activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                    }

                    // When the image is readable, its content is copied in 4 KB chunks to a new
                    // file named photo plus the current millis plus .jpg, which replaces
                    // photoFile. The crop view still loads the original uri.
                    if (!noReadPermission) {
                        if (inputMediaUri != null) {
                            // copy the picked image into a local file
                            val parcelFileDescriptor = activity.contentResolver.openFileDescriptor(inputMediaUri, "r")
                            val fileInputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)
                            val newImage = activity.createImageFile("photo" + System.currentTimeMillis() + ".jpg")
                            val fileOutputStream = FileOutputStream(newImage.absolutePath)
                            val buffer = ByteArray(1024 * 4)
                            var count: Int
                            while (fileInputStream.read(buffer).also { count = it } != -1) {
                                fileOutputStream.write(buffer, 0, count)
                            }
                            fileOutputStream.close()
                            fileInputStream.close()
                            parcelFileDescriptor?.close()

                            activity.photoFile = newImage
                        }

                        (activity.binding as ImageEditorBinding).cropImageView.setImageUriAsync(inputMediaUri)
                    }
                } else {
                    // Without intent data, the result is taken as a capture written to the current
                    // photoFile, which is loaded from its file uri.
                    activity.photoFile.absolutePath
                    (activity.binding as ImageEditorBinding).cropImageView.setImageUriAsync(Uri.fromFile(activity.photoFile))
                }

                // Processing runs only for a photoFile that exists and is not empty; for a camera
                // result with data, this follows the earlier call on the same path.
                if (activity.photoFile.exists()) {
                    if (activity.photoFile.length() > 0) {
                        activity.processImagePath(activity.photoFile.absolutePath)
                    }
                }
            }

            // A cancel closes the editor only when no images have been added yet; otherwise the
            // user stays in the editor.
            Activity.RESULT_CANCELED -> {
                if ((activity.viewModel.imagesLiveData.value as ArrayList<*>?).isNullOrEmpty()) {
                    val intent = Intent()
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every item id, known or not, ends by returning true, so the tap always counts as
        // handled.
        when (item!!.itemId) {
            R.id.delete_menu -> {
                val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
                alertDialogBuilder.setTitle(activity.resources.getString(R.string.delete_image_title))
                val message = activity.resources.getString(R.string.delete_image_text)
                alertDialogBuilder.setMessage(message)
                // The yes button uses DeleteDialogClickListener index 1, which removes the image
                // at the selected position.
                val dismissListener = DialogDismissListener(1)
                alertDialogBuilder.setNegativeButton(R.string.no, dismissListener)
                val deleteListener = DeleteDialogClickListener(activity, 1)
                alertDialogBuilder.setPositiveButton(R.string.yes, deleteListener)
                alertDialogBuilder.show()
            }
            R.id.crop_menu -> {
                // Crop mode starts only when the overlay is hidden, and EditorActionClickListener
                // index 0 or 1 ends it later.
                if (!(activity.binding as ImageEditorBinding).cropImageView.isShowCropOverlay) {
                    activity.viewModel.isEditing.value = true
                    (activity.binding as ImageEditorBinding).cropImageView.setShowCropOverlay(true)
                    (activity.binding as ImageEditorBinding).cropImageView.setGuidelines(k_2.ON)
                }
            }
            // The rotate item is disabled, then the -90 rotation is committed through
            // getCroppedImageAsync; onCropImageComplete enables the item again.
            R.id.rotate_menu -> {
                (activity.binding as ImageEditorBinding).toolbar.menu.findItem(R.id.rotate_menu)
                    .setEnabled(false)
                (activity.binding as ImageEditorBinding).cropImageView.rotateImage(-90)
                (activity.binding as ImageEditorBinding).cropImageView.getCroppedImageAsync()
            }
        }
        return true
    }

    // The two crop view callbacks below were merged by R8 into the library's load and crop tasks
    // (app/imaging/crop/CropLoadTask and CropSaveTask, onPostExecute); these are their app parts.

    /** The image loaded from the uri is appended as a new edit of photoFile and selected. */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        // A failed load adds nothing to the list.
        if (error != null) return
        val model = activity.viewModel
        val imageEdit = ImageEdit(uri, "", "", false, -1, activity.photoFile)
        val images = model.imagesLiveData
        // The position is the list size before adding. Example: with two images present, the new
        // one gets position 2. If the list is null, nothing is added.
        imageEdit.position = images.value?.size ?: 0
        images.value?.add(imageEdit)
        model.selectImage(imageEdit)
        activity.updateSaveButton()
    }

    /**
     * A crop of a file-backed image is cropped again into that file as JPEG 85 (that result comes
     * back with the file's uri); any other crop is saved to a new file by PhotoSaver.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val bitmap = result.bitmap
        if (bitmap != null) {
            // The file comes from the selected ImageEdit. Setting photoFile first means the save's
            // later result and updateImageUri below both use that file.
            val imageFile = activity.viewModel.selectedImage.value?.imageFile
            if (imageFile != null) {
                activity.photoFile = imageFile
                view.saveCroppedImageAsync(Uri.fromFile(activity.photoFile), Bitmap.CompressFormat.JPEG, 85)
            } else {
                // Without a file, the bitmap is saved by PhotoSaver in a GlobalScope coroutine on
                // the IO dispatcher.
                GlobalScope.launch(Dispatchers.IO) { PhotoSaver(this, activity, bitmap).save() }
            }
        }
        // Only a result that carries a uri updates the selected image's uri and file; a
        // bitmap-only result skips this, but the rotate item is still enabled again.
        val uri = result.uri
        if (uri != null) activity.viewModel.updateImageUri(uri, activity.photoFile)
        (activity.binding as ImageEditorBinding).toolbar.menu.findItem(R.id.rotate_menu).isEnabled = true
    }

}

/*
 * Acts as a single observer function whose behaviour is fixed by kind at construction. Kinds 0, 1,
 * 2 and any kind not otherwise listed take a Boolean, 3 and 7 take an ImageEdit, 4 a photo source,
 * 5 a trigger for the source chooser and 6 the image list. Each branch drives the activity
 * directly: toolbar items, the crop view, the thumbnail adapter, image intents or the final
 * result.
 */
package app.imageeditor.ui

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sanardo.R
import java.io.Serializable

class ImageEditorCallback(
    private val activity: ImageEditorActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2 -> onBusyChanged(p1 as Boolean?)
            3, 7 -> onEditSelected(p1 as ImageEdit?)
            4 -> {
                // Casting to the non-null enum throws if null is emitted.
                when (p1 as PhotoSourceOption) {
                    PhotoSourceOption.CAMERA -> {
                        activity.resultLauncher.launch(
                            ImageEditorActivity.createImageIntent(activity, isCameraIntent = true)
                        )
                    }
                    PhotoSourceOption.GALLERY -> {
                        activity.resultLauncher.launch(
                            ImageEditorActivity.createImageIntent(activity, isCameraIntent = false)
                        )
                    }
                }
            }
            5 -> {
                // The emitted value only triggers the chooser; it just must not be null
                p1 as Int
                ChooseInputPhotoBottomSheetDialog.show(
                    activity.supportFragmentManager,
                    onSelectedOption = ImageEditorCallback(activity, 4)
                )
            }
            6 -> {
                // A null list ends the call without touching the adapter.
                val images = p1 as ArrayList<ImageEdit>? ?: return
                // When the crop view holds no image, the first entry of the view model's own list
                // is selected.
                if (activity.binding.cropImageView.croppedImage == null) {
                    activity.viewModel.imagesLiveData.value?.let { images ->
                        if (images.isNotEmpty()) images else null
                    }?.let { images ->
                        images.firstOrNull()?.let {
                            activity.viewModel.selectImage(it)
                        }
                    }
                }
                // A new adapter is built for every emitted list and replaces the RecyclerView's
                // adapter.
                activity.imageEditorAdapter = ImageEditAdapter(
                    images,
                    activity.viewModel,
                    activity.maxThumbnailPositions,
                    activity.altDescriptionRequired,
                )

                activity.binding.imagesRecyclerView.adapter = activity.imageEditorAdapter

                activity.updateSaveButton()
            }
            else -> onBusyChanged(p1 as Boolean?)
        }
    }

    private fun onBusyChanged(busy: Boolean?) {
        when (kind) {
            0 -> {
                // The Boolean is unwrapped with !!, so a null value throws; the delete, crop and
                // rotate actions are enabled only while it is false.
                activity.binding.toolbar.menu.findItem(R.id.delete_menu).isEnabled = !busy!!
                activity.binding.toolbar.menu.findItem(R.id.crop_menu).isEnabled = !busy
                activity.binding.toolbar.menu.findItem(R.id.rotate_menu).isEnabled = !busy
            }
            1 -> {
                // Opens the camera or gallery intent, chosen by activity.openCamera, only when the
                // value is false.
                if (!busy!!) {
                    activity.resultLauncher.launch(
                        ImageEditorActivity.createImageIntent(activity, activity.openCamera)
                    )
                }
            }
            2 -> {
                if (busy!!) {
                    activity.updateSaveButton()
                } else {
                    activity.binding.imagesRecyclerView.visibility = View.INVISIBLE
                    activity.binding.toolbar.menu.findItem(R.id.delete_menu).isVisible = false
                }
            }
            else -> {
                if (busy!!) {
                    activity.updateSaveButton()
                    // A true value refreshes the save button and loads the first image, or null
                    // when the list is empty or unset.
                    ImageEditorActivity.loadImage(
                        activity,
                        activity.viewModel.imagesLiveData.value?.firstOrNull()
                    )
                } else {
                    // A false value returns the current list to the caller as a Serializable extra
                    // named images and closes the activity.
                    val data = Intent().apply {
                        putExtra(
                            "images",
                            activity.viewModel.imagesLiveData.value as Serializable?
                        )
                    }
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
            }
        }
    }

    private fun onEditSelected(imageEdit: ImageEdit?) {
        when (kind) {
            3 -> {
                ImageEditorActivity.loadImage(activity, imageEdit)
            }
            else -> {
                // Copies the selected image's description into the text field; a null selection
                // leaves the field unchanged.
                if (imageEdit != null) {
                    activity.binding.descriptionEditText.text =
                        SpannableStringBuilder(imageEdit.imageDescription)
                }
            }
        }
    }

}

package com.branelor.image_editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.imageeditor.databinding.ImageEditorBinding
import app.imageeditor.ui.BitmapTarget
import app.imageeditor.ui.EditorActionClickListener
import app.imageeditor.ui.EditorActivityListener
import app.imageeditor.ui.ImageEdit
import app.imageeditor.ui.ImageEditAdapter
import app.imageeditor.ui.ImageEditorCallback
import app.attachments.upload.ViewTextWatcher
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Takes or picks photos, crops, rotates and captions them, and returns them to the caller as
 * the "images" extra (an ArrayList of [ImageEdit]). The listeners and callbacks in
 * app.imageeditor.ui do the work; this holds what they share.
 */
@AndroidEntryPoint
class ImageEditorActivity : Hilt_ImageEditorActivity<ImageEditorBinding>() {

    val viewModel: ImageEditorViewModel by viewModels()

    /** The file the camera writes to, or the local copy of the picked or cropped image. */
    lateinit var photoFile: File

    /** A picked image that could not be read before the storage permission was granted. */
    var cropImageUri: Uri? = null

    var imageEditorAdapter: ImageEditAdapter? = null

    /** The FileProvider authority the camera's output file is shared under. */
    val authority: String get() = "$packageName.fileprovider"

    /** Whether the editor starts with the camera (else the gallery), as the caller asked. */
    val openCamera: Boolean get() = intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false)

    val maxThumbnailPositions: Int get() = intent.getIntExtra(EXTRA_MAX_IMAGES, 1)

    val altDescriptionRequired: Boolean get() = intent.getBooleanExtra(EXTRA_ALT_DESCRIPTION_REQUIRED, true)

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorActivityListener(this))

    override fun getLayoutResId() = R.layout.activity_image_editor

    override fun setupViews() {
        binding.lifecycleOwner = this
        binding.toolbar.setOnMenuItemClickListener(EditorActivityListener(this))
        binding.cropImageView.setOnSetImageUriCompleteListener(EditorActivityListener(this))
        binding.cropImageView.setOnCropImageCompleteListener(EditorActivityListener(this))
        binding.descriptionEditText.addTextChangedListener(ViewTextWatcher(4, this))
        binding.applyCropButton.setOnClickListener(EditorActionClickListener(this, 0))
        // Back cancels a crop under way (EditorActionClickListener 1), else asks before leaving (2).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() =
                EditorActionClickListener(this@ImageEditorActivity, if (binding.cropImageView.isShowCropOverlay) 1 else 2).onClick(null)
        })
        viewModel.imagesLiveData.observe(this, ImageEditorCallback(this, 6))
        viewModel.selectedImageEditLiveData.observe(this, ImageEditorCallback(this, 3))
        binding.toolbar.menu.findItem(R.id.save_menu).setOnMenuItemClickListener {
            EditorActionClickListener(this, 3).onClick(null)
            true
        }
        if (viewModel.imagesLiveData.value.isNullOrEmpty()) {
            resultLauncher.launch(createImageIntent(this, openCamera))
        }
    }

    /** A new file in the app's pictures folder. */
    fun createImageFile(name: String): File =
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, name)

    /**
     * Turns the photo at [path] upright: a camera file whose EXIF says it is rotated is rewritten
     * rotated, so the crop view and the saved copies show it as taken.
     */
    fun processImagePath(path: String) {
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return
        }
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val matrix = Matrix().apply { postRotate(degrees) }
        val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        File(path).outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** Asks before leaving; leaving drops the images (the caller gets RESULT_CANCELED). */
    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_image_title)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ ->
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
            .show()
    }

    /** The save action (EditorActionClickListener 3 hands the images back) is offered once there are images. */
    fun updateSaveButton() {
        binding.toolbar.menu.findItem(R.id.save_menu).isVisible = !viewModel.imagesLiveData.value.isNullOrEmpty()
    }

    companion object {
        const val EXTRA_OPEN_CAMERA = "open_camera"
        const val EXTRA_MAX_IMAGES = "max_images"
        const val EXTRA_ALT_DESCRIPTION_REQUIRED = "alt_description_required"

        /**
         * The camera, writing into a new photoFile shared through the FileProvider, or the
         * gallery's image picker.
         */
        fun createImageIntent(activity: ImageEditorActivity, isCameraIntent: Boolean): Intent =
            if (isCameraIntent) {
                activity.photoFile = activity.createImageFile("photo" + System.currentTimeMillis() + ".jpg")
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.authority, activity.photoFile)
                )
            } else {
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
            }

        /**
         * Shows the image in the crop view (through Glide, so no new edit is recorded, as one is
         * for a uri the crop view loads itself) and its caption in the description field.
         */
        fun loadImage(activity: ImageEditorActivity, imageEdit: ImageEdit?) {
            if (imageEdit == null) return
            // A crop or a rotation is written back under the same uri: no cached copy of it is shown.
            Glide.with(activity).asBitmap().load(imageEdit.uri).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(BitmapTarget(activity, imageEdit))
            activity.binding.descriptionEditText.setText(imageEdit.imageDescription)
        }
    }
}

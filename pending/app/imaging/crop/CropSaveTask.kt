/*
 * Crops an image on a background thread and hands the result to the editor screen on the main
 * thread. The two public constructors supply either a source URI or an in-memory bitmap, and the
 * private one stores everything. doInBackground crops from whichever source is set, resizes the
 * result, and then either returns the bitmap or writes it to outputUri and returns that URI.
 * onPostExecute reaches the view only through a weak reference and passes the result to the
 * activity behind the view's crop listener. If the view is gone, a returned bitmap is recycled
 * instead.
 */
package app.imaging.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import app.imageeditor.databinding.ImageEditorBinding
import app.imageeditor.ui.EditorActivityListener
import app.imageeditor.ui.PhotoSaver
import com.branelor.sanardo.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.OutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CropSaveTask private constructor(view: CropImageView, private val bitmap: Bitmap?, private val sourceUri: Uri?, private val cropPoints: FloatArray, private val rotateDegrees: Int, private val reqWidth: Int, private val reqHeight: Int, private val fixAspect: Boolean, private val aspectX: Int, private val aspectY: Int, private val maxWidth: Int, private val maxHeight: Int, private val flipHorizontal: Boolean, private val flipVertical: Boolean, private val outputUri: Uri?, private val outputFormat: Bitmap.CompressFormat, private val jpegQuality: Int) : AsyncTask<Void?, Void?, CropResult?>() {
    /**
     * Weak, so a pending task does not keep the view alive; get() returns null once the view has
     * been collected.
     */
    private val cropViewRef // The crop view
            : WeakReference<CropImageView>

    private val context: Context

    /**
     * Fixed at 1 and passed to resizeBitmap on every crop.
     */
    private val sampleSize = 1

    /**
     * Bitmap source: reqWidth and reqHeight are 0 because only the URI path reads them.
     */
    constructor(view: CropImageView, bitmap: Bitmap?, cropPoints: FloatArray, rotateDegrees: Int, fixAspect: Boolean, aspectX: Int, aspectY: Int, maxWidth: Int, maxHeight: Int, flipHorizontal: Boolean, flipVertical: Boolean, outputUri: Uri?, outputFormat: Bitmap.CompressFormat, jpegQuality: Int) : this(view,
        bitmap = bitmap,
        sourceUri = null,
        cropPoints = cropPoints,
        rotateDegrees = rotateDegrees,
        reqWidth = 0,
        reqHeight = 0,
        fixAspect = fixAspect,
        aspectX = aspectX,
        aspectY = aspectY,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        flipHorizontal = flipHorizontal,
        flipVertical = flipVertical,
        outputUri = outputUri,
        outputFormat = outputFormat,
        jpegQuality = jpegQuality
    )

    /**
     * URI source: bitmap is null, so doInBackground decodes from sourceUri at reqWidth by
     * reqHeight.
     */
    constructor(
        view: CropImageView,
        sourceUri: Uri?,
        cropPoints: FloatArray,
        rotateDegrees: Int,
        reqWidth: Int,
        reqHeight: Int,
        fixAspect: Boolean,
        aspectX: Int, aspectY: Int, maxWidth: Int,
        maxHeight: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean,
        outputUri: Uri?,
        outputFormat: Bitmap.CompressFormat,
        jpegQuality: Int,
    ) : this(
        view = view, bitmap = null, sourceUri = sourceUri, cropPoints = cropPoints, rotateDegrees = rotateDegrees, reqWidth = reqWidth, reqHeight = reqHeight, fixAspect = fixAspect, aspectX = aspectX, aspectY = aspectY, maxWidth = maxWidth, maxHeight = maxHeight, flipHorizontal = flipHorizontal, flipVertical = flipVertical, outputUri = outputUri, outputFormat = outputFormat, jpegQuality = jpegQuality
    )

    init {
        cropViewRef = WeakReference<CropImageView>(view)
        context = view.context
    }

    protected override fun doInBackground(vararg args: Void?): CropResult? {
        try {
            // If already cancelled, do nothing
            if (this.isCancelled) {
                // Does no work if cancel came before the background step began.
                return null
            }
            // Crop the Bitmap
            val b: SampleResult = if (sourceUri != null) {
                // Crop from Uri
                ImageUtils.cropBitmap(
                    context, sourceUri, cropPoints, rotateDegrees, reqWidth, reqHeight, fixAspect, aspectX, aspectY, maxWidth, maxHeight, flipHorizontal, flipVertical
                )
            } else if (bitmap != null) {
                // Crop from Bitmap
                ImageUtils.cropBitmapObject(
                    bitmap, cropPoints, rotateDegrees, fixAspect, aspectX, aspectY, flipHorizontal, flipVertical
                )
            } else { // no Bitmap or Uri defined
                // Neither source was given, so the result has no bitmap and a sample size of 1.
                return CropResult(null as Bitmap?, 1)
            }

            // Scale the cropped image to the requested size
            val cropped: Bitmap? = ImageUtils
                .resizeBitmap(b.bitmap, maxWidth, maxHeight, sampleSize)

            // Save the image to memory or a file, if requested
            var finalUri = outputUri

            // With no output URI, the bitmap itself is returned and the receiver owns it.
            if (finalUri == null) { // No output specified, so return the result Bitmap
                return CropResult(cropped, b.sampleSize)
            } else { // Save the cropped the image
                var outputStream: OutputStream? = null
                try {
                    outputStream = context.contentResolver.openOutputStream(finalUri)
                    // A null crop throws here, and the outer catch turns it into an error result.
                    cropped!!.compress(outputFormat, jpegQuality, outputStream)
                } finally {
                    // Runs even when compress throws, so the stream is closed on every path.
                    ImageUtils.closeSafe(outputStream)
                }
                // Only the URI goes back, so the bitmap is freed once it has been written.
                cropped.recycle()
                return CropResult(finalUri, b.sampleSize)
            }
        } catch (e: Exception) {
            // Every failure, including an output URI that cannot be opened, comes back as an error
            // result instead of an exception.
            return CropResult(e)
        }
    }

    override fun onPostExecute(result: CropResult?) {
        if (result == null) return
        // Set once the view takes the result; otherwise the bitmap is recycled at the end.
        var completeCalled = false
        val bitmap = result.bitmap
        if (!this.isCancelled) {
            val cropImageView = cropViewRef.get()
            if (cropImageView != null) {
                completeCalled = true
                cropImageView.mBitmapCroppingWorkerTask = null
                cropImageView.setProgressBarVisibility()
                val listener = cropImageView.mOnCropImageCompleteListener
                if (listener != null) {
                    cropImageView.cropPoints
                    cropImageView.cropRect
                    cropImageView.wholeImageRect
                    cropImageView.rotatedDegrees
                    val uri = result.uri
                    val cropImageResult = CropImageResult(bitmap, uri)

                    // The listener must be an EditorActivityListener; any other type throws
                    // ClassCastException here.
                    val activity = (listener as EditorActivityListener).activity

                    if (bitmap != null) {
                        // A selected image that already has a file goes down the re-crop path;
                        // otherwise the bitmap is saved through PhotoSaver.
                        val canUpscale = activity.viewModel.selectedImage.value?.imageFile != null
                        if (canUpscale) {
                            val currentImageFile = activity.viewModel.selectedImage.value

                            if (currentImageFile != null) {
                                val imageFile = currentImageFile.imageFile
                                if (imageFile != null) {
                                    // Points photoFile at the selected image's file, so the second
                                    // crop and the URI update below both write to it.
                                    activity.photoFile = imageFile
                                }
                            }

                            // Crop again into the current image's file
                            val cropView = (activity.binding as ImageEditorBinding).cropImageView
                            val saveUri = Uri.fromFile(activity.photoFile)
                            val format = Bitmap.CompressFormat.JPEG
                            if (cropView.mOnCropImageCompleteListener == null) {
                                throw IllegalArgumentException("mOnCropImageCompleteListener is not set")
                            }
                            // Starts another crop of the view, as JPEG at quality 85, into
                            // photoFile.
                            cropView.startCropWorkerTask(85, format, saveUri)
                        } else {
                            // Saves on the IO dispatcher so the main thread is not blocked; the
                            // job is tied to no lifecycle.
                            GlobalScope.launch(Dispatchers.IO, block = PhotoSaver(activity, cropImageResult, null))
                        }
                    }

                    // Update image uri
                    if (uri != null) activity.viewModel.updateImageUri(uri, activity.photoFile)

                    val binding = activity.binding as ImageEditorBinding
                    // Re-enables the rotate menu item once a result has been handled.
                    binding.toolbar.menu.findItem(R.id.rotate_menu).isEnabled = true
                }
            }
        }
        // Frees a bitmap that no view received; a delivered bitmap stays with the activity.
        if (!completeCalled && bitmap != null) {
            // cleanup if the result was not delivered to the view
            bitmap.recycle()
        }
    }
}

package app.imaging.crop

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import app.imageeditor.ui.EditorActivityListener
import app.imageeditor.ui.ImageEdit
import app.imaging.exif.StreamWrapper
import com.theartofdev.edmodo.cropper.CropImageView
import java.lang.ref.WeakReference

class CropLoadTask(view: CropImageView, private val sourceUri: Uri) : AsyncTask<Void?, Void?, LoadResult?>() {
    private val cropViewRef // The crop view.
            : WeakReference<CropImageView>

    private val context: Context
    private val reqWidth: Int
    private val reqHeight: Int

    init {
        // Save task parameters
        cropViewRef = WeakReference<CropImageView>(view)
        context = view.context

        // Sample the image dimensions to reduce the size of memory to load the original Bitmap from
        val scale = view.resources.getDisplayMetrics()
        // Sizes the decode to the screen in density-independent pixels: 1080 x 2400 at density
        // 2.75 requests 392 x 872. At density 1 or below, the full pixel size is used.
        val mDensity: Float = scale.density
        val scaleValue = if ((mDensity > 1.0f)) (1.0f / mDensity).toDouble() else 1.0
        this.reqWidth = (scale.widthPixels * scaleValue).toInt()
        this.reqHeight = (scale.heightPixels * scaleValue).toInt()
    }

    protected override fun doInBackground(vararg params: Void?): LoadResult? {
        try {
            // If already cancelled, do nothing
            if (this.isCancelled) {
                return null
            }

            // Load the bitmap with a sample size based on the requested width and height of the view
            val bitmapSampled: SampleResult = ImageUtils.decodeSampledBitmap(
                context, sourceUri, reqWidth, reqHeight
            )

            // Check for cancel again (Bitmap loading can take some time)
            if (this.isCancelled) {
                // Returning null here also skips the rotation read below.
                return null
            }

            // Wrap a fresh stream of the source for rotating the bitmap
            var stream: StreamWrapper? = null
            try {
                val input = context.contentResolver.openInputStream(sourceUri)
                if (input != null) {
                    stream = StreamWrapper(input)
                    try {
                        // The raw stream is closed right after wrapping, so StreamWrapper has to
                        // take what it needs while being constructed. Failures to open or close
                        // are ignored.
                        input.close()
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }

            // Rotate the bitmap when the wrapper could be created
            val finalBitmap: SampleResult
            if (stream != null) {
                finalBitmap = ImageUtils.rotateBitmap(bitmapSampled.bitmap, stream)
            } else {
                // Without a readable stream the bitmap stays unrotated, with 0 in place of the
                // rotate value.
                finalBitmap = SampleResult(bitmapSampled.bitmap, 0)
            }

            // The rotate step's second value is passed as sampleSize and becomes
            // mInitialDegreesRotated in onPostExecute. loadSampleSize is the decode's sample size.
            return LoadResult(
                sourceUri,
                finalBitmap.bitmap,
                bitmapSampled.sampleSize,
                finalBitmap.sampleSize
            )
        } catch (e: Exception) {
            return LoadResult(sourceUri, e)
        }
    }

    override fun onPostExecute(result: LoadResult?) {
        if (result == null) return
        var loadComplete = false
        if (!this.isCancelled) {
            val cropImageView = cropViewRef.get()
            if (cropImageView != null) {
                loadComplete = true
                cropImageView.mBitmapLoadingWorkerTask = null
                cropImageView.setProgressBarVisibility()

                // On error the view keeps its current bitmap and the listener below records no
                // new edit.
                if (result.error == null) {
                    cropImageView.mInitialDegreesRotated = result.sampleSize
                    cropImageView.setBitmap(
                        result.bitmap,
                        0,
                        result.uri,
                        result.loadSampleSize,
                        result.sampleSize
                    )
                }

                val listener = cropImageView.mOnSetImageUriCompleteListener
                if (listener != null && result.error == null) {
                    val activity = (listener as EditorActivityListener).activity
                    val model = activity.viewModel

                    val imageEdit = ImageEdit(result.uri, "", "", false, -1, activity.photoFile)

                    // Append the new edit to the image list and point the selection at it
                    val images = model.images
                    // position is the size before the add, so it equals the index selected just
                    // after. With no list, position is 0, nothing is added and the selection
                    // becomes null.
                    imageEdit.position = images.value?.size ?: 0
                    images.value?.add(imageEdit)
                    model.selectedPosition.value = images.value?.let { it.size - 1 }
                    model.selectImage(imageEdit)

                    activity.updateSaveButton()
                }
            }
        }
        // Recycled only when the task was cancelled or the view was no longer reachable.
        if (!loadComplete) {
            // cleanup if necessary
            val bitmap = result.bitmap
            bitmap?.recycle()
        }
    }
}

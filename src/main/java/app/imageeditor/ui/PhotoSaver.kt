/*
 * Writes a bitmap as a new JPEG file from activity.createImageFile, then hands that file to the
 * view model through PhotoFileLoader.
 */
package app.imageeditor.ui

import android.graphics.Bitmap
import com.branelor.image_editor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

class PhotoSaver(
    private val scope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val bitmap: Bitmap
) {

    fun save() {
        val fileName = "photo" + System.currentTimeMillis() + ".jpg"
        // photoFile is set before writing because PhotoFileLoader reads it back afterwards.
        activity.photoFile = activity.createImageFile(fileName)
        val bytes = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            85,
            bytes
        )
        // The write happens on the calling thread; the stream is closed even if writing
        // fails.
        val fos = FileOutputStream(activity.photoFile)
        fos.use {
            fos.write(bytes.toByteArray())
            fos.flush()
        }
        // Launched only after the file is written and closed, so the loader sees the complete
        // JPEG; it runs on the main thread within the given scope.
        scope.launch(Dispatchers.Main) {
            PhotoFileLoader(activity).load()
        }
    }
}

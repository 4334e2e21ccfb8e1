/*
 * Suspend block that sends a picked file as a chat attachment. It gets a file name and a byte size
 * for the uri through the content resolver. It then passes both, with the already open stream and
 * the pictures path, to the view model's sendAttachment.
 */
package app.chat.thread

import android.net.Uri
import app.ui.AppUtils
import com.branelor.chat.ui.MessagesThreadFragment
import app.common.extensions.orZero
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

class MessagesThreadUploadFileSuspend(
    private val fragment: MessagesThreadFragment,
    private val stream: InputStream,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val picturesPath = AppUtils.getPicturesPath(fragment)
        val contentResolver = fragment.requireContext().contentResolver

        // Prefer the provider's display name, fall back to the file name of the uri path
        val displayName: String? = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex("_display_name")
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }

        val path = uri.path
        var name: String? = if (path != null) File(path).name else null
        if (name == null) {
            name = ""
        }
        // For example, a uri with the path /docs/a.pdf and no display name gives a.pdf, and a uri
        // with no path and no display name gives an empty name.
        val fileName = displayName ?: name

        val fileSize = (contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }).orZero()
        viewModel.sendAttachment(fileName, fileSize, stream, picturesPath)
    }
}

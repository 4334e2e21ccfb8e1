/*
 * Streams the body of a URL into a file descriptor that is already open and reports failures
 * through the ErrorCallback. Once the streams are closed and the connection dropped, a completed
 * download launches downloadAttachmentContinuation on the main dispatcher in the holder's target
 * scope. The network and file I/O here block, so it has to be called off the main thread.
 */
package app.chat.attachments

import android.os.ParcelFileDescriptor
import app.di.TaggedDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

fun downloadFileContinuation(
    context: ParcelFileDescriptor?,
    owner: ErrorCallback,
    arg: String,
    holder: TaggedDelegate) {

    val url = arg
    var outputStream: FileOutputStream? = null
    var inputStream: InputStream? = null
    var urlConnection: HttpURLConnection? = null
    var succeeded = false

    // A null descriptor is reported and the download stops there.
    if (context == null) {
        owner.onError("FileDescriptor is null")
        return
    }

    try {
        // The cast throws ClassCastException for schemes that do not give an HttpURLConnection,
        // and the catch below reports it.
        val connection = URL(url).openConnection() as HttpURLConnection
        urlConnection = connection

        connection.connect()
        // For error responses such as 404, reading inputStream throws, which lands in the catch
        // with succeeded still false.
        inputStream = connection.inputStream
        outputStream = FileOutputStream(context?.fileDescriptor)

        // Copies in chunks of at most 4096 bytes until read returns -1; a 10,000-byte body could
        // be written as 4096, 4096 and 1808 bytes.
        val buffer = ByteArray(4096)
        while (true) {
            val count = inputStream.read(buffer)
            if (count == -1) break
            outputStream.write(buffer, 0, count)
        }
        succeeded = true
    }
    catch (e: Exception) {
        val message = e.message
        // A null exception message is reported as an empty string.
        val errorMessage = message ?: ""

        owner.onError(errorMessage)
        e.printStackTrace()

    }
    finally {
        try {
            outputStream?.close()
            inputStream?.close()
        }
        catch (e: IOException) {
            val message = e.message
            val errorMessage = message ?: ""
            owner.onError(errorMessage)
        }

        // Disconnect runs even when closing a stream threw.
        urlConnection?.disconnect()
        // The finish callback is launched on the main thread only when the download completed,
        // so the success snackbar does not follow an error.
        if (succeeded) (holder.target as CoroutineScope).launch(Dispatchers.Main)
        { downloadAttachmentContinuation(owner, url) }
    }

}

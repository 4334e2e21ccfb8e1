/*
 * Checks that DownloadFileManager reports the status of its own queued download and no other. The
 * queue helper registers a completion callback that appends to statuses, starts a download and
 * finds its request in Robolectric's shadow DownloadManager. It then sets the status that request
 * reports. The first test sends completion broadcasts for a foreign id and the real id and expects
 * a single status. The second swaps in a DownloadManager subclass for a file no activity can open
 * and expects success to be reported without a crash. Each test unregisters the receiver at the
 * end.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The completion of the queued download (and only of it) reaches the screen with its status. */
@RunWith(RobolectricTestRunner::class)
class DownloadFileManagerTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private val statuses = mutableListOf<Int>()
    private val manager = DownloadFileManager()

    /** Queues [fileName] (its completion's status goes to [statuses]) and gives the queued download [status]; its id. */
    private fun queue(downloads: DownloadManager, fileName: String, status: Int): Long {
        val context = RuntimeEnvironment.getApplication()
        // The callback is set before downloadFile, so a receiver is registered before any
        // broadcast is sent.
        manager.setOnComplete(context) { statuses.add(it) }
        manager.downloadFile(context, fileName, "https://files-api.services.platform.example/files/9102/$fileName")
        // This scans ids 0 to 9 for the first queued request. first throws if none is found.
        val id = (0L..9L).first { shadowOf(downloads).getRequest(it) != null }
        // Setting the status on the request's shadow sets what the download cursor reports for
        // that id.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(status)
        return id
    }

    @Test
    fun reportsTheStatusOfItsOwnDownloadOnly() {
        val context = RuntimeEnvironment.getApplication()
        val downloads = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = queue(downloads, "Syllabus.pdf", DownloadManager.STATUS_FAILED)

        // The manager never queued id + 1, so this broadcast must add nothing to statuses.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1))
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The broadcasts are delivered on the main looper, so idling it runs the receiver.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DownloadManager.STATUS_FAILED), statuses)
        manager.unregisterReceiver(context)
    }

    @Test
    fun aFinishedFileThatNoAppCanViewIsReportedWithoutACrash() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric's download cursor has no type or destination: the finished file's are told here.
        val downloads = object : DownloadManager(context) {
            override fun getUriForDownloadedFile(id: Long) = Uri.parse("content://downloads/my_downloads/$id")
            override fun getMimeTypeForDownloadedFile(id: Long) = "application/x-rubric"
        }
        // The subclass is registered as the context's download service. queue then searches its
        // shadow for the request.
        shadowOf(context).setSystemService(Context.DOWNLOAD_SERVICE, downloads)
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves a started intent.
        shadowOf(context).checkActivities(true)
        val id = queue(downloads, "Rubric.xyz", DownloadManager.STATUS_SUCCESSFUL)

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DownloadManager.STATUS_SUCCESSFUL), statuses)
        manager.unregisterReceiver(context)
    }
}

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
    @Test
    fun reportsTheStatusOfItsOwnDownloadOnly() {
        val context = RuntimeEnvironment.getApplication()
        val downloads = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val statuses = mutableListOf<Int>()
        val manager = DownloadFileManager()
        manager.setOnComplete(context) { statuses.add(it) }
        manager.downloadFile(context, "Syllabus.pdf", "https://files-api.services.platform.example/files/9102/Syllabus.pdf")
        val id = (0L..9L).first { shadowOf(downloads).getRequest(it) != null }
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED)

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1))
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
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
        shadowOf(context).setSystemService(Context.DOWNLOAD_SERVICE, downloads)
        shadowOf(context).checkActivities(true)
        val statuses = mutableListOf<Int>()
        val manager = DownloadFileManager()
        manager.setOnComplete(context) { statuses.add(it) }
        manager.downloadFile(context, "Rubric.xyz", "https://files-api.services.platform.example/files/9103/Rubric.xyz")
        val id = (0L..9L).first { shadowOf(downloads).getRequest(it) != null }
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL)

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DownloadManager.STATUS_SUCCESSFUL), statuses)
        manager.unregisterReceiver(context)
    }
}

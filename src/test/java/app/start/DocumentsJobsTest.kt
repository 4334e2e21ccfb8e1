package app.start

import android.app.DownloadManager
import android.content.Intent
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.documents2.DocumentFileViewHolder
import app.submitassignment.AssignmentAttachmentViewHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The documents, forms and attachments jobs of a user, run from the started program against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DocumentsJobsTest {
    @Test
    fun aSchoolFolderTappedOpens() {
        val activity = start()
        // Opened, the screen lists the school's folders and files.
        val root = activity.openSchoolDocuments()
        assertTrue(root.toString(), root.containsAll(listOf("Policies", "Calendar 2025-26.pdf")))
        assertTrue(click(activity.shownFragment().requireView(), "Policies"))
        // The folder's own files and subfolder show in place of the school's root.
        val shown = settle(activity, "Attendance policy.pdf") { shownFragment().view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Archive", "Attendance policy.pdf")) && "Calendar 2025-26.pdf" !in shown)
        // Back shows the school's root again.
        activity.onBackPressedDispatcher.onBackPressed()
        val back = settle(activity, "Calendar 2025-26.pdf") { shownFragment().view }
        assertTrue(back.toString(), "Calendar 2025-26.pdf" in back && "Attendance policy.pdf" !in back)
    }

    @Test
    fun aClassFolderTappedOpens() {
        val activity = signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        activity.openClassMaterials()
        assertTrue(click(activity.shownFragment().requireView(), "Labs"))
        val shown = settle(activity, "Lab 1 - Microscopes.docx") { shownFragment().view }
        assertTrue(shown.toString(), "Lab 1 - Microscopes.docx" in shown && "Syllabus.pdf" !in shown)
        // Back from a file's preview shows the folder again; another back, the class's root.
        activity.previewDocument("Lab 1 - Microscopes.docx")
        activity.onBackPressedDispatcher.onBackPressed()
        // The folder shows and stays (the class's root, were it asked for again, would come after it).
        val folder = settle(activity, "Syllabus.pdf") { (shownFragment() as? DocumentsFragment)?.view }
        assertTrue(folder.toString(), "Lab 1 - Microscopes.docx" in folder && "Syllabus.pdf" !in folder)
        activity.onBackPressedDispatcher.onBackPressed()
        val root = settle(activity, "Syllabus.pdf") { shownFragment().view }
        assertTrue(root.toString(), "Syllabus.pdf" in root && "Lab 1 - Microscopes.docx" !in root)
        // Back from the preview of a file at the class's root, the screen's path holds the root once.
        activity.previewDocument("Syllabus.pdf")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, "Syllabus.pdf") { (shownFragment() as? DocumentsFragment)?.view }
        assertEquals(listOf("Biology 1"), (activity.shownFragment() as DocumentsFragment).listViewModel.folderPathFlow.value.map { it.name })
    }

    /** Opens the options sheet of the shown documents list's file [name] (its row's action button). */
    private fun MainActivity.fileOptions(name: String): DocumentsBottomSheetDialog {
        val screen = shownFragment() as DocumentsFragment
        val row = screen.adapter.currentList.indexOfFirst { (it as? DocumentFile)?.name == name }
        (screen.binding.documentsList.findViewHolderForAdapterPosition(row) as DocumentFileViewHolder).binding.actionButton.performClick()
        settle(this, name) { screen.childFragmentManager.findFragmentByTag("DocumentsBottomSheetDialog")?.view }
        return screen.childFragmentManager.findFragmentByTag("DocumentsBottomSheetDialog") as DocumentsBottomSheetDialog
    }

    @Test
    fun aFilesOptionsShareDownloadAndOpenIt() {
        val activity = start()
        activity.openSchoolDocuments()
        val url = "https://files-api.services.platform.example/documents/4101/calendar.pdf"
        val sheet = activity.fileOptions("Calendar 2025-26.pdf")
        // Share hands the file's link to the system's share sheet.
        sheet.binding.shareOption.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to url, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        // Download queues the file with the system's download manager.
        sheet.binding.downloadOption.performClick()
        settle(activity, "")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
        // Open shows the file's preview.
        activity.fileOptions("Calendar 2025-26.pdf").binding.openOption.performClick()
        settle(activity, "Calendar 2025-26.pdf") { shownFragment().view }
        assertEquals(R.id.documentPreviewFragment, activity.navController.currentDestination?.id)
        // The preview's own options sheet downloads it too.
        val preview = activity.shownFragment() as DocumentPreviewFragment
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_more, 0)
        settle(activity, "")
        preview.childFragmentManager.fragments.filterIsInstance<DocumentsBottomSheetDialog>().single().binding.downloadOption.performClick()
        settle(activity, "")
        assertEquals(url, shadowOf(downloads.getRequest(1)).uri.toString())
    }

    @Test
    fun anImageAndATextShowInThePreview() {
        val activity = start()
        activity.openSchoolDocuments()
        // A tap on a file's row opens its preview; the preview's web view shows the file itself.
        val image = activity.previewDocument("Bus map.png").lastLoadData.data
        assertTrue(image, "<img src=\"https://files-api.services.platform.example/documents/4101/bus-map.png\"" in image)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, "Supply list.txt") { (shownFragment() as? DocumentsFragment)?.view }
        assertEquals("https://files-api.services.platform.example/documents/4101/supply-list.txt", activity.previewDocument("Supply list.txt").lastLoadedUrl)
    }

    @Test
    fun aSearchWithNoMatchSaysSo() {
        val activity = start()
        activity.openSchoolDocuments()
        val shown = activity.searchDocuments("zebra", "No documents to show")
        assertTrue(shown.toString(), "No documents to show" in shown && "Calendar 2025-26.pdf" !in shown)
    }

    @Test
    fun aFormsOwnRowInTheSectionsMenuOpensIt() {
        val activity = start()
        // The activity's menu header opens the sections menu; the school's menu-visible forms have their own rows.
        activity.viewModel.menuHeader.value = Unit
        val menu = settle(activity, "Field trip permission") { supportFragmentManager.findFragmentByTag("SectionsMenuFragment")?.view }
        assertTrue(menu.toString(), "Field trip permission" in menu)
        assertTrue(click(activity.supportFragmentManager.findFragmentByTag("SectionsMenuFragment")!!.requireView(), "Field trip permission"))
        // The form's own questions show.
        val shown = settle(activity, "Parent e-mail") { shownFragment().view }
        assertEquals(R.id.formV2DetailsFragment, activity.navController.currentDestination?.id)
        assertEquals("802", (activity.shownFragment() as FormV2DetailsFragment).form.id)
        assertTrue(shown.toString(), "Parent e-mail" in shown)
    }

    @Test
    fun aSubmitScreensFileRowIsRemoved() {
        signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        val screen = openLabReport()
        val attached = screen.attachFile("notes.pdf", "Cells have walls.")
        val kept = screen.attachFile("sketch.pdf", "A leaf cell.")
        // The row's remove button asks first; yes takes the file off the submission and off the server.
        (screen.binding.recyclerView.findViewHolderForAdapterPosition(0) as AssignmentAttachmentViewHolder).binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        for (i in 0 until 40) {
            if (screen.adapter.currentList.size == 1) break
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(kept), screen.adapter.currentList)
        var code = 0
        for (i in 0 until 40) {
            code = OkHttpClient().newCall(Request.Builder().url(attached.url).build()).execute().use { it.code }
            if (code == 404) break
            Thread.sleep(250)
        }
        assertEquals(404, code)
        // The row moved up by the removal opens its own file in the viewer.
        (screen.binding.recyclerView.findViewHolderForAdapterPosition(0) as AssignmentAttachmentViewHolder).binding.root.performClick()
        settle(screen.requireActivity() as MainActivity, "")
        val viewer = (screen.requireActivity() as MainActivity).navController.currentBackStackEntry!!.arguments!!
        assertEquals(kept, viewer.getParcelableArray("attachments")!!.getOrNull(viewer.getInt("position")))
    }
}

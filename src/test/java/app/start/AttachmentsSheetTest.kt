package app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.branelor.core_ui.customviews.DownloadButtonProgress
import java.io.File
import org.robolectric.Shadows.shadowOf
import app.submitassignment.AssignmentAttachmentViewHolder
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The attachments sheet and its callers: the submit screen's files and links, a document sent to a chat thread. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AttachmentsSheetTest {
    /** The submit screen's add button opens the attachments sheet; a link inserted on it joins the submission. */
    @Test
    fun aLinkOnTheSheetJoinsTheSubmission() {
        signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        val screen = openLabReport()
        val activity = screen.requireActivity() as MainActivity
        val fm = screen.openAttachmentsSheet()
        assertTrue(click(attachmentsSheet(fm)!!.dialog!!.window!!.decorView, activity.getString(R.string.insert_link_title)))
        ShadowLooper.idleMainLooper()
        val link = fm.findFragmentByTag("javaClass") as InsertLinkBottomSheetDialog
        link.binding.textField.setText("https://www.example.org/cells")
        link.binding.button.performClick()
        assertTrue(awaitClosed { attachmentsSheet(fm) })
        assertEquals(listOf("https://www.example.org/cells"), screen.adapter.currentList.map { it.url })
    }

    /** A file's row opens the attachment viewer; back on the submit screen, the file is there once, as the turn-in would carry it. */
    @Test
    fun backFromTheViewerTheFileIsThereOnce() {
        signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        val screen = openLabReport()
        val activity = screen.requireActivity() as MainActivity
        val attached = screen.attachFile("cells.pdf", "Cells divide.")
        (screen.binding.recyclerView.findViewHolderForAdapterPosition(0) as AssignmentAttachmentViewHolder).binding.root.performClick()
        settle(activity, "")
        assertEquals(R.id.attachment_graph, activity.navController.currentDestination?.parent?.id)
        // Arguments restored from a parcel (the process was ended) hold a plain Parcelable array: the viewer opens again.
        val viewer = activity.shownFragment() as AttachmentViewerFragment
        val parcel = Parcel.obtain().apply { writeBundle(viewer.requireArguments()); setDataPosition(0) }
        viewer.requireArguments().putAll(parcel.readBundle(javaClass.classLoader))
        parcel.recycle()
        viewer.parentFragmentManager.beginTransaction().detach(viewer).commitNow()
        viewer.parentFragmentManager.beginTransaction().attach(viewer).commitNow()
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, "Upload your report.") { shownFragment().view }
        settle(activity, "cells.pdf") { shownFragment().view }
        val back = activity.shownFragment() as SubmitAssignmentFragment
        assertEquals(listOf(attached), back.viewModel.attachments.value)
        assertEquals(listOf(attached), back.adapter.currentList)
        assertEquals(null, attachmentsSheet(back.parentFragmentManager))
    }

    /**
     * A document picked on a thread's attachments sheet goes with the next message: the chat server keeps it as the
     * message's file, the thread shows it on the message, and the thread's files screen lists it ("Field trip").
     */
    @Test
    fun aDocumentReachesTheThreadAndItsFiles() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow("64b0c0a1e4b0a1b2c3d4e503", "Bring a packed lunch.")
        thread.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        settle(activity, "")
        activity.attachInSheet(thread.parentFragmentManager, "permission-slip.pdf", "Signed by my mother.")
        val shown = thread.send(activity, "My permission slip.", "permission-slip.pdf")
        assertTrue(shown.toString(), shown.containsAll(listOf("My permission slip.", "permission-slip.pdf")))
        val kept = thread.serverMessages("64b0c0a1e4b0a1b2c3d4e503").last { it.get("content").asString == "My permission slip." }
        assertEquals(listOf("permission-slip.pdf"), kept.getAsJsonArray("attachments").map { it.asJsonObject.get("fileName").asString })
        thread.binding.toolbar.menu.performIdentifierAction(R.id.attachments_menu, 0)
        val files = settle(activity, "permission-slip.pdf") { (shownFragment() as? MessagesThreadAttachmentsFragment)?.view }
        assertTrue(files.toString(), "permission-slip.pdf" in files)
        // Its row's download (the button turned to loading) asks for a document to keep it in; the file is written there.
        val screen = activity.shownFragment() as MessagesThreadAttachmentsFragment
        val row = screen.binding.recyclerView.findViewHolderForAdapterPosition(screen.adapter.currentList!!.indexOfFirst { it.fileName == "permission-slip.pdf" })!!.itemView as ViewGroup
        (row.children.first { it is DownloadButtonProgress } as DownloadButtonProgress).setLoading()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
        val saved = File(activity.cacheDir, "saved.pdf")
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        assertTrue(await { saved.length() > 0 })
    }
}

package app.start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.branelor.attachments.AttachmentsBottomSheetDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import app.imageeditor.ui.ImageEdit
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The image editor's jobs and a searched image's preview, run from the started program against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ImageEditorTest {
    /**
     * A thread's attachments sheet opens the image editor on the gallery; the picked image (60 by 30) is cropped to
     * 40 by 30, rotated and captioned, and saved: the sheet gets it back, upright 30 by 40, with its caption.
     */
    @Test
    fun aPickedImageEditedComesBackToTheSheet() {
        val activity = openMessages("student@sanardo.example", "student-pass")
        val thread = activity.openThreadRow("64b0c0a1e4b0a1b2c3d4e501", "Lab reports are due on Friday.")
        thread.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        settle(activity, "Choose from the gallery")
        val sheet = thread.parentFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") as AttachmentsBottomSheetDialog
        assertTrue(click(sheet.dialog!!.window!!.decorView, "Choose from the gallery"))
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        // The editor opens on the system's image picker, which hands back the picked image.
        val controller = Robolectric.buildActivity(ImageEditorActivity::class.java, opened).setup()
        var editor = controller.get()
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK to "image/*", picker.action to picker.type)
        val picked = File(editor.filesDir, "bench.png")
        picked.outputStream().use { Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(contentUriOf(editor, picked)))
        // The picked image shows in the crop view and as the one thumbnail, and again once the editor is made anew (the device turned).
        val shown = { (editor.binding.cropImageView.drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height } }
        val rotate = { editor.binding.toolbar.menu.findItem(R.id.rotate_menu) }
        assertTrue(await { shown() == 60 to 30 && editor.binding.imagesRecyclerView.childCount == 1 })
        editor = controller.recreate().get()
        assertTrue(await { shown() == 60 to 30 && editor.binding.imagesRecyclerView.childCount == 1 })
        // Back during a crop cancels it; back then asks before leaving, and No stays.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.crop_menu, 0)
        editor.onBackPressedDispatcher.onBackPressed()
        assertEquals(false to false, editor.binding.cropImageView.isShowCropOverlay to editor.isFinishing)
        editor.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(false, editor.isFinishing)
        // Crop: the overlay's rectangle (dragged to the left 40 by 30) applied with the apply button; the crop then shows.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.crop_menu, 0)
        editor.binding.cropImageView.cropRect = Rect(0, 0, 40, 30)
        editor.binding.applyCropButton.performClick()
        assertTrue(shown().toString(), await { shown() == 40 to 30 })
        editor.binding.toolbar.menu.performIdentifierAction(R.id.rotate_menu, 0)
        assertTrue("${shown()} ${rotate().isEnabled}", await { shown() == 30 to 40 && rotate().isEnabled })
        editor.binding.descriptionEditText.setText("The lab bench")
        ShadowLooper.idleMainLooper()
        editor.binding.toolbar.menu.performIdentifierAction(R.id.save_menu, 0)
        assertTrue(editor.isFinishing)
        // The editor hands its one image back, cropped, turned and captioned.
        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val image = result.getParcelableArrayListExtra<ImageEdit>("images")!!.single()
        assertEquals("The lab bench", image.imageDescription)
        val saved = BitmapFactory.decodeFile(image.imageFile!!.path)
        assertEquals(30 to 40, saved.width to saved.height)
        // The sheet, its caller, uploads it: the server holds the edited image's file under its name.
        shadowOf(activity).receiveResult(opened, shadowOf(editor).resultCode, result)
        assertTrue(await { sheet.viewModel.selectionState.value != null })
        val uploaded = sheet.viewModel.selectionState.value!!
        assertEquals(image.imageFile!!.name, uploaded.fileName)
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(uploaded.presigned_url).build()).execute().use { it.code })
    }

    /** A file found by the school documents' search previews in place: an image shows as itself, not in the web document viewer. */
    @Test
    fun aSearchedImageShowsInThePreview() {
        val activity = start()
        activity.openSchoolDocuments()
        val found = activity.searchDocuments("bus", "Bus map.png")
        assertTrue(found.toString(), "Bus map.png" in found && "Calendar 2025-26.pdf" !in found)
        val image = activity.previewDocument("Bus map.png").lastLoadData.data
        assertTrue(image, "<img src=\"https://files-api.services.platform.example/documents/4101/bus-map.png\"" in image)
    }
}

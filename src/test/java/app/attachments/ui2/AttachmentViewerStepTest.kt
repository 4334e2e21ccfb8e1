package app.attachments.ui2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.chat.models.AttachmentUI
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The viewer's buttons step through the attachments: the title follows, and each button shows only while there is one that way. */
@RunWith(RobolectricTestRunner::class)
class AttachmentViewerStepTest {
    @Test
    fun nextAndPreviousStepWithinTheList() {
        val binding = AttachmentViewBinding2(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
            .inflate(R.layout.attachment_viewer_fragment, null))
        val vm = AttachmentViewViewModel()
        val list = listOf(AttachmentUI(fileName = "a.png", mimeType = "image/png"), AttachmentUI(fileName = "b.png", mimeType = "image/png"))
        vm.attachments.value = list
        vm.currentAttachmentLive.value = list[0]
        vm.hasPrevious.value = false
        vm.hasNext.value = true
        binding.set(vm)
        binding.executePendingBindings()
        assertEquals("a.png" to View.GONE, binding.toolbar.title.toString() to binding.fab2.visibility)

        binding.fab.performClick()
        binding.invalidateAll() // no lifecycle owner here, so the live values are reread by hand
        binding.executePendingBindings()
        assertEquals("b.png", binding.toolbar.title.toString())
        assertEquals(View.VISIBLE to View.GONE, binding.fab2.visibility to binding.fab.visibility)

        binding.fab.performClick() // no attachment after the last: nothing changes
        binding.fab2.performClick()
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals("a.png", binding.toolbar.title.toString())

        // A document's own query stays in its url: the viewer gets the url encoded.
        vm.currentAttachmentLive.value = AttachmentUI(fileName = "a.pdf", url = "https://files.example/a.pdf?s=1&e=2", mimeType = "application/pdf")
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals("https://docs.google.com/viewerng/viewer?url=https%3A%2F%2Ffiles.example%2Fa.pdf%3Fs%3D1%26e%3D2",
            shadowOf(binding.webView).lastLoadedUrl)
    }
}

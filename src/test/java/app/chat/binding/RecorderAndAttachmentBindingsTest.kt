/*
 * Inflates the recorder sheet and two attachment row layouts under Robolectric, sets their binding
 * variables, and checks which views are visible and what text they show. Data binding applies new
 * values only when pending bindings are executed, so each check runs executePendingBindings after
 * its variables change. In the recorder check, invalidateAll also marks every expression dirty, so
 * the changed model values are read again.
 */
package app.chat.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.chat.models.AttachmentUI
import app.chat.thread.ThreadStateViewModel
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The recorder sheet swaps its controls once a recording file exists and its message while
 * recording; a message's image and audio rows come from the chat mapper and show the attachment's time.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderAndAttachmentBindingsTest {
    /**
     * The theme wrapper inflates the layouts under the app theme, so theme attributes in them
     * resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
    /**
     * GONE and INVISIBLE both count as hidden, so the assertions compare plain booleans in
     * argument order.
     */
    private fun shown(vararg views: View) = views.map { it.visibility == View.VISIBLE }

    @Test
    fun recorderFollowsTheFileAndTheRecordingFlag() {
        // The abstract binding's inflate returns the generated subclass, and the later cast to
        // RecorderModalBinding relies on that.
        val binding = AbstractRecorderModalBinding.inflate(inflater)
        val model = ThreadStateViewModel()
        binding.recorderViewModel = model
        binding.executePendingBindings()
        val controls = arrayOf(binding.recordToggle, binding.seekBar, binding.deleteButton, binding.sendButton)
        // A fresh model has no file and no recording, so all four controls are hidden and only the
        // pause toggle shows.
        assertEquals(listOf(false, false, false, false), shown(*controls))
        assertEquals(listOf(true), shown(binding.pauseToggle))
        assertEquals("Tap to record a voice message", (binding as RecorderModalBinding).titleText.text.toString())

        // Both values are set before a single rebind, so the assertions below see a file present
        // and recording on at the same time.
        model.secondary.value = true
        model.primary.value = File("Recording_1.wav")
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals(listOf(true, true, true, true), shown(*controls))
        assertEquals(listOf(false, false), shown(binding.pauseToggle, binding.playerContainer))
        assertEquals("Recording…", binding.titleText.text.toString())
    }

    @Test
    fun attachmentRowsShowTheirTime() {
        // Both rows are fed the same attachment, so both timestamps must show its createdAt text
        // unchanged.
        val attachment = AttachmentUI(id = "a1", fileName = "note.m4a", createdAt = "2 min ago")
        val image = MessageOptionsBinding.inflate(inflater, null, false)
        image.message = attachment
        image.invalidateAll()
        image.executePendingBindings()
        val audio = AbstractAudioItemBinding.inflate(inflater, null, false)
        audio.setAudioItem(attachment)
        audio.executePendingBindings()
        assertTrue(image is MessageOptionsBindingImpl && audio is AudioItemBinding)
        assertEquals(listOf("2 min ago", "2 min ago"), listOf(image.timestamp.text.toString(), audio.timestamp.text.toString()))
    }
}

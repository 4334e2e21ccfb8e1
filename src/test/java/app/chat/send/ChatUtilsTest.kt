package app.chat.send

import android.view.View
import android.widget.ImageView
import app.audio.AudioRecorderConfig
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The merged helpers' rules that rows and screens rest on: texts, descriptions and the report reason. */
@RunWith(RobolectricTestRunner::class)
class ChatUtilsTest {

    @Test
    fun rowTextsDescriptionsAndReportReasons() {
        // The recorder's description is the whole builder, not only the last parts appended.
        val config = AudioRecorderConfig().apply { sampleRate = 44100 }
        assertEquals("AudioRecorderConfig(sampleRate=44100, channels=16, audioEncoding=2)", config.toString())

        // A history row's icon is described by the status text, read through the row's context.
        val app = RuntimeEnvironment.getApplication()
        val icon = ImageView(app)
        setContentDescriptionFromRes(View(app), R.string.history_status_resubmitted, icon)
        assertEquals("Turned in again", icon.contentDescription)

        // Report reasons are numbered from 1; an unknown one is refused.
        assertEquals("REASON_TYPE_UNSPECIFIED", reasonTypeName(1))
        assertEquals("REASON_TYPE_OTHER", reasonTypeName(5))
        assertThrows(NullPointerException::class.java) { reasonTypeName(0) }
    }
}

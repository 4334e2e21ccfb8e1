/*
 * One click listener class serves three recording controls, chosen by index. Index 0 reports that
 * no file was recorded and dismisses the fragment. Index 1 stops playback, resets the timer and
 * clears the recording state. Any other index passes the recorded file back if one exists, and
 * otherwise reports no file, before dismissing.
 */
package app.chat.thread

import android.os.SystemClock
import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordControlClickListener(
    private val fragment: RecordAudioMessageFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                with(fragment) {
                    noFileRecorded()
                    dismiss()
                }
            }
            1 -> {
                with(fragment) {
                    playerAdapter.stop()
                    // The timer base is reset to the current time before it is stopped, so it
                    // shows zero elapsed.
                    binding.timer.base = SystemClock.elapsedRealtime()
                    binding.timer.stop()
                    viewModel.recordingState.value = null
                }
            }
            else -> {
                val recordedFile = fragment.viewModel.recordedFile.value
                if (recordedFile != null) {
                    fragment.recordedFile(recordedFile)
                } else {
                    fragment.noFileRecorded()
                }
                fragment.dismiss()
            }
        }
    }
}

/*
 * Handles checked changes for the audio recording fragment, switching on index. Index 0 starts a
 * new recording when the toggle is checked and stops it when unchecked. Any other index plays or
 * pauses playback. In both, the view model's recording flag guards each branch, so an event that
 * matches the current state does nothing.
 */
package app.chat.thread

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.AudioRecorder
import com.branelor.chat.ui.RecordAudioMessageFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.commons.io.FileUtils

class RecordToggleListener(
    private val fragment: RecordAudioMessageFragment,
    private val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                with(fragment) {
                    // Starting is allowed only when the flag is not already true; a null flag also
                    // counts as not recording.
                    if (isChecked && viewModel.recordingFlagState.value != true) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            viewModel.recordingFlag.value = true
                            // Any earlier recording file is deleted before a new path is made, so
                            // only the latest recording is kept.
                            viewModel.recordedFile.value?.let { FileUtils.deleteQuietly(it) }
                            // The file name uses the current time to the second, on a 24-hour
                            // clock.
                            val path =
                                requireActivity().getExternalFilesDir("/")?.absolutePath + "/" +
                                "Recording_${
                                    SimpleDateFormat(
                                        "yyyy_MM_dd_HH_mm_ss",
                                        Locale.getDefault()
                                    ).format(Date())
                                }.wav"
                            audioPath = path
                            // The recorder writes to the new path at a 44100 Hz sample rate, and
                            // the path is also kept in audioPath.
                            recorder = AudioRecorder(path, dispatcher).apply {
                                with(config) {
                                    sampleRate = 44100
                                }
                            }
                            // The timer starts from the current elapsed time, so it counts from
                            // zero as recording begins.
                            binding.timer.apply {
                                base = SystemClock.elapsedRealtime()
                                start()
                            }
                            recorder?.startRecording(lifecycleScope, requireContext())
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            // Without the permission, recording is not started: the pause toggle
                            // is unchecked and the permission request is launched.
                            binding.pauseToggle.isChecked = false
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        } else {
                            binding.pauseToggle.isChecked = false
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    } else if (!isChecked && viewModel.recordingFlagState.value == true) {
                        // Stopping happens only when the toggle is unchecked while the flag is
                        // true.
                        stopRecording()
                    }
                }
            }
            else -> {
                with(fragment) {
                    if (isChecked && viewModel.recordingFlagState.value != true) {
                        playerAdapter.play()
                        // In this branch the same recording flag marks playback as active, and it
                        // is cleared again on pause.
                        viewModel.recordingFlag.value = true
                    } else if (!isChecked && viewModel.recordingFlagState.value == true) {
                        playerAdapter.pause()
                        viewModel.recordingFlag.value = false
                    }
                }
            }
        }
    }
}

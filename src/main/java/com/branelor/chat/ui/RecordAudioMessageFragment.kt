/*
 * Bottom sheet that records a voice message, lets the user replay it, and hands the finished file
 * to its caller. Opening it requests microphone permission, and a refusal closes the sheet. The
 * record toggle creates an AudioRecorder, and stopRecording publishes the resulting file to the
 * shared view model's primary value. The pause toggle plays primary through playerAdapter, whose
 * listener moves the seek bar and the tertiary timer. When recordedFile turns non-null,
 * recordingListener receives the file and the sheet closes.
 */
package com.branelor.chat.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.audio.AudioRecorder
import app.audio.PlaybackListener as AudioSeekBarListener
import app.audio.PlayerAdapter
import app.chat.thread.ThreadStateViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.binding.AbstractRecorderModalBinding
import java.io.File
import app.audio.PlayerAdapter as AudioPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RecordAudioMessageFragment : BottomSheetDialogFragment() {
    lateinit var binding: AbstractRecorderModalBinding
    /**
     * The view model is owned by the parent fragment, so the recording state outlives this sheet
     * and is shared with the screen that opened it. requireParentFragment throws if the sheet has
     * no parent fragment.
     */
    val viewModel: ThreadStateViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * Invoked with the file when the view model reports recordedFile; if it is left null, that
     * file is dropped.
     */
    var recordingListener: ((File) -> Unit)? = null
    /**
     * Must be assigned before the close button is tapped or the sheet is cancelled, because
     * reading an unset lateinit throws.
     */
    lateinit var noFileRecorded: () -> Unit
    lateinit var playerAdapter: PlayerAdapter

    // Audio
    var recorder: AudioRecorder? = null
    /**
     * Taken from the recorder when recording starts and read by stopRecording. It keeps the last
     * path after recorder is cleared.
     */
    var audioPath = ""
    /** Where the recorder reads the microphone and writes the file. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private var audioPlayer: AudioPlayer? = null

    // Check audio permission
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result.not()) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The request is launched each time the view is created without the permission. The sheet
        // still inflates, and a denial closes it through the launcher callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }

        binding = AbstractRecorderModalBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recorderViewModel = viewModel

        binding.closeButton.setOnClickListener {
            noFileRecorded()
            dismiss()
        }

        binding.pauseToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Each check re-initialises the player with the file currently in primary before
                // playing it.
                playerAdapter.initMediaPlayer(viewModel.primary)
                playerAdapter.play()
            } else {
                playerAdapter.pause()
            }
        }

        binding.recordToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                recorder = AudioRecorder(requireContext())
                audioPath = recorder?.filePath ?: ""
                // The path is stored before record() runs. A false result closes the sheet.
                if (recorder?.record() == false) dismiss()
            } else {
                // Unchecking only stops and publishes when a recorder exists.
                if (recorder != null) {
                    stopRecording()
                }
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only drags by the user seek, so progress updates pushed by the player's listener
                // do not loop back into seekTo.
                if (fromUser) {
                    playerAdapter.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val isPlaying = playerAdapter.isPlaying()
                // After a drag, the toggle is brought into line with the player's real state.
                // Flipping isChecked fires the toggle listener, which either re-initialises and
                // plays, or pauses.
                if (binding.pauseToggle.isChecked != isPlaying) {
                    binding.pauseToggle.isChecked = !binding.pauseToggle.isChecked
                }
            }

        })

        // Created after the listeners that use it, but still inside onCreateView, so it is set
        // before any of them can fire.
        playerAdapter = PlayerAdapter(requireContext()).apply {
            setListener(
                AudioSeekBarListener(
                    mySeekBar = binding.seekBar,
                    myTimer = viewModel.tertiary
                ) {
                    // The trailing callback unchecks the pause toggle, and that runs
                    // playerAdapter.pause() through the toggle listener.
                    binding.pauseToggle.isChecked = false
                }
            )
        }

        viewModel.recordedFile.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                recordingListener?.invoke(result)
                dismiss()
            }
        }

        binding.deleteButton.setOnClickListener {
            // Sets isDeleted and closes without calling recordingListener or noFileRecorded.
            viewModel.isDeleted = true
            dismiss()
        }

        binding.sendButton.setOnClickListener {
            // Publishes the current recording to the view model before the sheet closes.
            stopRecording()
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any running recorder on teardown. This also republishes primary and secondary
        // again.
        stopRecording()
        playerAdapter.release()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling (back or outside tap) reports that no file was recorded. The close button
        // calls noFileRecorded itself because dismiss() does not go through onCancel.
        noFileRecorded()
    }

    /**
     * Stops the timer and any recorder, publishes File(audioPath) to primary and false to
     * secondary, then clears recorder. With no recorder it still republishes the last path.
     */
    fun stopRecording() {
        binding.timer.stop()
        recorder?.stopRecording()
        val myFile = File(audioPath)
        viewModel.primary.value = myFile
        viewModel.secondary.value = false
        recorder = null
    }
}

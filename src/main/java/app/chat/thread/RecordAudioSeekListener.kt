/*
 * Connects a seek bar to the audio message fragment. Every progress change rewrites the title as a
 * time label. A user drag stores the position and stops the player while the record toggle is
 * checked. Releasing the thumb seeks to the stored position and resumes playback when the toggle
 * is checked. Touch start and stop are posted to a view model flag. The seek in
 * onStopTrackingTouch uses the value stored by the last user-driven onProgressChanged.
 */
package app.chat.thread

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordAudioSeekListener(
    private val fragment: RecordAudioMessageFragment
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Last position picked by the user, in ms; it stays 0 until the user first moves the thumb.
     */
    private var progress: Int = 0

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        fragment.binding.title.text = run {
            var duration = 0

            // At progress 0 the bar's max is shown instead, so an unmoved bar shows the total
            // length.
            if (progress > 0) duration = progress
            else if (seekBar != null) duration = seekBar.max

            // 3,725,000 ms gives 1 h, 2 min, 5 s and the label "1:02:05"; 65,000 ms gives "01:05".
            val hours = duration / 3600000
            val minutes = duration % 3600000 / 60000
            val seconds = (duration % 3600000 % 60000) / 1000

            val hoursText =
                if (hours > 0) "$hours:" else ""

            val minutesText =
                if (minutes < 10) "0$minutes:" else "$minutes:"

            val secondsText =
                if (seconds < 10) "0$seconds" else seconds

            "$hoursText${minutesText}${secondsText}"
        }

        // Only user changes are stored, so the player's own progress updates do not move the seek
        // target.
        if (fromUser) {
            this.progress = progress

            fragment.playerAdapter.apply {
                if (fragment.binding.recordToggle.isChecked) {
                    stop()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Uses postValue, so observers see the change on a later main-thread pass.
        fragment.viewModel.audioFragmentSeekBarTouching.postValue(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.viewModel.audioFragmentSeekBarTouching.postValue(false)

        fragment.playerAdapter.apply {
            // If mediaPlayer is null no seek happens, but playback still resumes when the toggle
            // is checked.
            mediaPlayer?.seekTo(this@RecordAudioSeekListener.progress)

            if (fragment.binding.recordToggle.isChecked) {
                play()
            }
        }
    }
}

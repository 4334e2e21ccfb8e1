/*
 * Handles seeking in an audio attachment. While the user drags, playback pauses if the play toggle
 * is checked. On release the player seeks to the bar's progress and resumes if the toggle is still
 * checked. The view model's isSeeking flag is set for the length of the drag.
 */
package app.chat.attachments

import android.widget.SeekBar
import app.audio.PlayerAdapter

internal class AudioSeekBarListener(owner: AudioAttachmentViewHolder, audioOwner: MessageAttachmentsAdapter): SeekBar.OnSeekBarChangeListener {

    private val owner = owner
    private val audioOwner = audioOwner
    private var progress: Int = 0

    override fun onProgressChanged(
        container: SeekBar,
        productId: Int,
        dayOfYear: Boolean,
    ) {
        // The third argument is the SeekBar fromUser flag, so only user drags pause playback and
        // progress set from code does not.
        if (dayOfYear) {
            this.progress = productId
            var player: PlayerAdapter? = null
            val adapter = owner.playerAdapter
            player = if (owner.binding.playButton.isChecked) adapter else null
            player?.pause()
        }
    }

    override fun onStartTrackingTouch(switch: SeekBar) {
        // postValue delivers the change to observers asynchronously on the main thread.
        audioOwner.viewModel.isSeeking.postValue(true)
    }

    override fun onStopTrackingTouch(switch: SeekBar) {
        audioOwner.viewModel.isSeeking.postValue(false)
        var player: PlayerAdapter? = null
        val adapter = owner.playerAdapter
        val productId = switch.progress
        // When mediaPlayer is null the seek is skipped, yet play still runs if the toggle is
        // checked.
        adapter.mediaPlayer?.seekTo(productId)
        player = if (owner.binding.playButton.isChecked) adapter else null
        player?.play()
    }
}

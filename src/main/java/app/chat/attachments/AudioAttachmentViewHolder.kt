/*
 * Binds an audio attachment row: it fills the data binding, wires the options, container, seek bar
 * and play toggle listeners, tints the card and hides options for end-aligned messages, and shows
 * the flag icon from the message's flag state. A new PlayerAdapter is built on each bind for the
 * attachment URL and stored in playerAdapter. The seek bar listener and the play toggle reach the
 * player through this holder, so bind has to run before they fire.
 */
package app.chat.attachments

import android.net.Uri
import android.view.View
import androidx.lifecycle.j_2
import androidx.recyclerview.widget.RecyclerView
import app.audio.PlaybackListener
import app.audio.PlayerAdapter
import app.chat.binding.AbstractAudioItemBinding
import app.chat.models.AttachmentUI
import app.tallera.handlers.DispatchingClickListener
import quatevel.CheckChangeListener
import com.branelor.sanardo.R
import androidx.core.content.ContextCompat

internal class AudioAttachmentViewHolder(owner: MessageAttachmentsAdapter, binding: AbstractAudioItemBinding): RecyclerView.ViewHolder(binding.root) {

    private val owner = owner
    val binding = binding
    /**
     * Replaced with a new PlayerAdapter on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerAdapter: PlayerAdapter

    companion object {
        const val VIEW_TYPE_AUDIO = 0
    }

    fun bind(attachment: AttachmentUI) {

        val button = binding
        button.setAudioItem(attachment)
        // executePendingBindings applies the new item to the views right away instead of on the
        // next frame.
        button.notifyPropertyChanged(20)
        button.executePendingBindings()

        val position = binding
        position.timestamp.setVisibility(View.GONE)
        position.optionsButton.setOnClickListener(AttachmentActionClickListener(owner, attachment,0))
        // Identity comparison with the END alignment; end-aligned rows get the purple20 card color
        // and no options button.
        if(owner.gravity === AttachmentAlignment.END) {
            val view = position.card
            val context = position.root.context
            val colorInt: Int =  ContextCompat.getColor(context, R.color.purple20)
            view.setCardBackgroundColor(colorInt)
            position.optionsButton.setVisibility(View.GONE)
        }
        position.container.setOnClickListener(DispatchingClickListener(5, owner, this))
        val textView = position.flagIcon
        val message = owner.message
        // The icon is visible only when the message is flagged and its flag details report visible
        // for userProfile.a; otherwise it is GONE.
        textView.setVisibility(if (!message.isFlagged || !message.flagDetails.isFlagVisible(owner.viewModel.userProfile.a)) View.GONE else View.VISIBLE)
        position.seekBar.setOnSeekBarChangeListener(AudioSeekBarListener(this, owner))
        val context1 = position.root.context
        // The player is created per bind, and its playback listener is given this row's seek bar
        // and the view model's lifecycle owner.
        val adapter = PlayerAdapter(context1)
        val playbackListener = PlaybackListener(
            binding.seekBar,
            owner.viewModel.lifecycleOwner,
            j_2(17, this)
        )
        adapter.listener = playbackListener
        playerAdapter = adapter
        adapter.setSource(Uri.parse(attachment.url))
        position.playButton.setOnCheckedChangeListener(CheckChangeListener(1, owner, this))
    }
}

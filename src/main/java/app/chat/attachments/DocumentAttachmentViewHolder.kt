/*
 * Binds a document attachment row through the same binding type the audio player uses. It sets the
 * item, hides the timestamp, shows the file name, wires the options button with index 1 and a
 * click dispatcher on the root, and tints the card and hides options for end-aligned messages. The
 * avatar view works as the flag marker.
 */
package app.chat.attachments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AbstractAudioPlayerBinding
import app.chat.models.AttachmentUI
import app.tallera.handlers.DispatchingClickListener
import com.branelor.sanardo.R
import androidx.core.content.ContextCompat

internal class DocumentAttachmentViewHolder(owner: MessageAttachmentsAdapter, binding: AbstractAudioPlayerBinding):
    RecyclerView.ViewHolder(binding.getRoot()) {

    private val owner = owner
    val binding = binding

    companion object {
        const val VIEW_TYPE_DOCUMENT = 0
    }

    fun bind(attachment: AttachmentUI) {

        val holder = binding
        holder.setAudioItem(attachment)
        holder.notifyPropertyChanged(20)
        holder.executePendingBindings()
        val binder = binding
        binding.timestamp.setVisibility(View.GONE)
        binder.name.setText(attachment.fileName)
        // Index 1 takes the same false branch as index 0 in audio rows.
        binder.optionsButton.setOnClickListener(AttachmentActionClickListener(owner, attachment,1))
        if(owner.gravity === AttachmentAlignment.END) {
            val view = binder.card
            val context = binder.getRoot().context
            val colorInt: Int =  ContextCompat.getColor(context, R.color.purple20)
            view.setCardBackgroundColor(colorInt)
            binder.optionsButton.setVisibility(View.GONE)
        }
        val root = binder.root
        // Click code 6 covers the whole root, where audio rows use code 5 on their container.
        root.setOnClickListener(DispatchingClickListener(6, owner, this))
        val root1 = binder.avatar
        val flagDetails = owner.message.flagDetails
        val flagInfo = owner.viewModel.userProfile
        // Gone unless the message is flagged and its flag details report visible for
        // userProfile.a.
        root1.setVisibility(if (!owner.message.isFlagged || !flagDetails.isFlagVisible(flagInfo.a)) View.GONE else View.VISIBLE)
    }
}

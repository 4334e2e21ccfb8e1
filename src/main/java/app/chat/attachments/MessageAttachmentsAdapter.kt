/*
 * Shows a message's attachments in a RecyclerView and picks one of three item layouts for each
 * attachment. getItemViewType returns the layout resource ID itself, onCreateViewHolder maps that
 * ID to a holder with the matching binding, and onBindViewHolder fills that holder. Image rows are
 * bound inline here, while document and audio holders bind themselves. The message, view model,
 * alignment and listener stay fixed for the adapter's life, and each holder reads them through its
 * adapter reference.
 */
package app.chat.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LambdaDispatcher as d2
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.MessageActionListener
import app.chat.binding.AbstractAudioItemBinding
import app.chat.binding.AbstractAudioPlayerBinding
import app.chat.binding.MessageOptionsBinding
import app.constraints.StartConstraintBinding
import app.chat.models.AttachmentUI
import app.tallera.handlers.ClassMenuDiffCallback
import app.tallera.handlers.DispatchingClickListener
import app.collect.state.BaseAttachmentAdapter
import app.ui.AppUtils
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R

class MessageAttachmentsAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    val gravity: AttachmentAlignment,
    val listener: MessageActionListener
) : BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK, 1) {

    /**
     * By AttachmentUI.iconCategory: a file (2) and an audio (3) pick the document and audio layouts
     * and an image (4) the image layout; every other category (a link) falls back to the document layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Items are stored as Any, so an item that is not an AttachmentUI throws
        // ClassCastException here.
        return when ((getItem(position) as AttachmentUI).iconCategory) {
            2 -> R.layout.message_document_attachment_list_item
            4 -> R.layout.message_image_attachment_list_item
            3 -> R.layout.message_audio_attachment_list_item
            else -> R.layout.message_document_attachment_list_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout ID from getItemViewType, so each ID gets its own holder, and an
        // unknown ID falls back to an image holder.
        return when (viewType) {
            R.layout.message_image_attachment_list_item -> ImageAttachmentViewHolder(
                this,
                MessageOptionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.message_document_attachment_list_item -> DocumentAttachmentViewHolder(
                this,
                AbstractAudioPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.message_audio_attachment_list_item -> AudioAttachmentViewHolder(
                this,
                AbstractAudioItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ImageAttachmentViewHolder(
                this,
                MessageOptionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = getItem(position) as AttachmentUI
        // Holder types not listed here are left unbound.
        when (holder) {
            is ImageAttachmentViewHolder -> {
                if (holder.adapter.gravity == AttachmentAlignment.END) {
                    d2(23, holder).invoke(StartConstraintBinding())
                }
                // The flag icon follows the whole message, not this attachment, so every image row
                // of a flagged message shows it, but only when flagDetails makes it visible in the
                // current room.
                holder.binding.ivFlaggedIcon.visibility =
                    if (holder.adapter.message.isFlagged &&
                        holder.adapter.message.flagDetails.isFlagVisible(holder.adapter.viewModel.currentRoom.id)
                    ) View.VISIBLE else View.GONE
                holder.binding.timestamp.visibility = View.GONE
                // Gives the icon a height of layoutHeight, which is 122 dp converted once to
                // pixels.
                holder.binding.ivIcon.layout(0, 0, 0, layoutHeight)
                holder.binding.setMessage(attachment)
                holder.binding.btnOptionsSent.visibility = View.GONE
                // Listeners are set on every bind, so a recycled view drops the handler of the
                // attachment it showed before.
                holder.binding.ivIcon.setOnClickListener(DispatchingClickListener(7, holder.adapter, holder))
                holder.binding.btnOptions.setOnClickListener(AttachmentActionClickListener(holder.adapter, attachment, 2))
                // The sent-options button was hidden above but still gets its listener, so a later
                // visibility change needs no rebind.
                holder.binding.btnOptionsSent.setOnClickListener(AttachmentActionClickListener(holder.adapter, attachment, 3))
            }
            is DocumentAttachmentViewHolder -> holder.bind(attachment)
            is AudioAttachmentViewHolder -> holder.bind(attachment)
        }
    }

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by all adapters.
         */
        val layoutHeight = AppUtils.dpToPx(122)
        val DIFF_CALLBACK = ClassMenuDiffCallback(17)
    }
}

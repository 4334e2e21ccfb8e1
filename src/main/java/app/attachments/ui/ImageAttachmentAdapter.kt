/*
 * Shows image attachments in rows of a fixed 122 dp height, wiring the icon to open the attachment
 * and the whole row to delete it through MessageActionListener. Items are stored as Any and cast
 * to AttachmentUI for binding and diffing, with ImageAttachmentClickListener choosing the action
 * from an index.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.collect.state.BaseAttachmentAdapter
import app.chat.binding.AttachmentItemBinding2
import app.chat.models.AttachmentUI
import app.ui.AppUtils
import com.branelor.sanardo.R

class ImageAttachmentAdapter(
    val listener: MessageActionListener
) : BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without attaching to parent, since RecyclerView adds the view itself.
        val binding = DataBindingUtil.inflate<AttachmentItemBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.image_attachment_list_item,
            parent,
            false
        )
        return ImageAttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Assumes only ImageAttachmentViewHolder and AttachmentUI items reach this adapter; other
        // types throw ClassCastException.
        with(holder as ImageAttachmentViewHolder) {
            // Sets iconView's bounds to left 0, top 0, right 0, bottom itemHeight, giving it zero
            // width and a height of 122 dp in pixels.
            binding.iconView.layout(0, 0, 0, itemHeight)
            val attachment = getItem(position) as AttachmentUI
            binding.attachment = attachment
            binding.iconView.apply {
                setOnClickListener(
                    ImageAttachmentClickListener(
                        this@ImageAttachmentAdapter,
                        attachment,
                        0
                    )
                )
            }
            // Index 1 routes root clicks to onAttachmentDeleted, while the icon's index 0 opens
            // the attachment.
            binding.attachmentRoot.setOnClickListener(
                ImageAttachmentClickListener(
                    this@ImageAttachmentAdapter,
                    attachment,
                    1
                )
            )
        }
    }

    companion object {
        /**
         * Converted once, when the companion object is first initialised, and shared by every row.
         */
        private val itemHeight = AppUtils.dpToPx(122)
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as AttachmentUI) == (newItem as AttachmentUI)
            }
        }
    }
}

/*
 * Shows attachments as RecyclerView rows: setAttachmentList maps domain attachments into the
 * attachments list, onCreateViewHolder inflates a row binding and gives each holder this adapter,
 * and onBindViewHolder fills the row from that list. Binding may launch an icon load on the
 * adapter's own IO coroutine scope, and every launch is a child of one shared Job, so detaching
 * from the RecyclerView cancels them together. Each row's click listener reads the adapter's
 * current list and the bound position to navigate.
 */
package app.attachments.ui3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.attachments.ui2.AttachmentItemBinding
import app.chat.models.AttachmentUI
import app.submitassignment.AttachmentListMapper
import com.branelor.attachments.provider.domain.Attachment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {
    val context = Job()
    val scope = CoroutineScope(Dispatchers.IO + context)
    var attachments: List<AttachmentUI> = listOf()

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.binding.run {
            setAttachment(attachment)
            imageView.contentDescription = attachment.mimeType
            nameView.contentDescription = attachment.fileName
            nameView.text = attachment.fileName
            if (attachment.iconCategory == 1 &&
                attachment.fileName.isNotEmpty() &&
                !attachment.fileName.startsWith("https://drive.google.com")
            ) {
                holder.adapter.scope.launch { loadAttachmentIcon(holder, attachment) }
            }
            // A new listener is set on every bind, so a reused row always navigates with the
            // position of its latest bind.
            root.setOnClickListener(
                AttachmentClickListener(
                    holder,
                    holder.adapter,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AttachmentItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(this@AttachmentAdapter, binding)
    }

    /**
     * Cancels pending icon loads once no RecyclerView uses the adapter; the Job stays active,
     * so later launches on this scope still run.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        context.cancelChildren()
    }

    override fun getItemCount(): Int = com.bumptech.glide.d_2.O(attachments.size)

    /** Shows the given domain attachments, mapped to the chat model the rows bind. */
    fun setAttachmentList(attachmentList: List<Attachment>) {
        attachments = AttachmentListMapper.toAttachmentUiModels(attachmentList)
    }
}

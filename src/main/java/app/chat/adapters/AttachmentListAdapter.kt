/*
 * Shows a list of attachments, one row per item, each holder built from an inflated item binding
 * and the shared action listener. A full bind sets the row's item and resets the download button
 * with setInitial. It also sends a row click to onAttachmentOpened and the button's loading click
 * to onAttachmentDownload. Later download results reach a visible row as integer payloads, so the
 * button can switch to success or error without a full rebind. notifyAttachmentChanged finds the
 * row by url and sends such a payload. Rows are matched across list updates by url and rebound
 * when items differ by equality.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.attachments.ui.MessageActionListener
import app.chat.binding.AttachmentsListItemBinding
import app.chat.models.AttachmentUI
import app.lifecycle.adapter.LifecycleAdapter

class AttachmentListAdapter(private val listener: MessageActionListener) :
    LifecycleAdapter<AttachmentUI, AttachmentViewHolder>(DIFF_CALLBACK) {

    /**
     * The listener is passed into every holder, and the bind code reads it back from the holder.
     */
    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        AttachmentViewHolder(
            AttachmentsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.let {
            // A null item leaves the row's fields and listeners as they were last bound.
            getItem(position)?.let { item ->
                it.binding.apply {
                    this.item = item
                }
                // Holders are recycled, so this resets any success or error state left on the
                // button by another attachment.
                it.binding.attachmentDownloadButton.setInitial()

                // Both handlers capture this item, so they are set again on every bind; a recycled
                // row then reports its current attachment.
                it.binding.root.setOnClickListener {
                    holder.listener.onAttachmentOpened(item)
                }
                it.binding.attachmentDownloadButton.initLoadingClick = {
                    holder.listener.onAttachmentDownload(item)
                }
            }

        }
    }

    /**
     * If no item has this url, indexOfFirst returns -1 and no row is notified.
     */
    fun notifyAttachmentChanged(url: String) {
        // currentList can be null before any list is submitted, and then nothing is notified.
        currentList?.let { list ->
            val index = list.indexOfFirst { it.url == url }
            // payload 2 puts the download button into its error state
            if (index >= 0) notifyItemRangeChanged(index, 1, 2)
        }
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads apply in order, so with [1, 2] setSuccess runs and then setError, leaving the
        // error state; other values are ignored.
        payloads.takeIf { it.isNotEmpty() }?.let {
            // payload 1 marks a finished download, payload 2 a failed one
            for (i in it) {
                if (i == 1) {
                    holder.binding.attachmentDownloadButton.setSuccess()
                } else if (i == 2) {
                    holder.binding.attachmentDownloadButton.setError()
                }
            }
        } ?: onBindViewHolder(holder, position)
    }

    companion object {

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AttachmentUI>() {
                override fun areItemsTheSame(start: AttachmentUI, after: AttachmentUI): Boolean {
                    // Two attachments with the same url count as the same row;
                    // notifyAttachmentChanged also picks only the first of them.
                    return start.url == after.url
                }

                override fun areContentsTheSame(
                    start: AttachmentUI,
                    after: AttachmentUI
                ): Boolean {
                    // Any difference under AttachmentUI's equals rebinds the row in full, which
                    // resets the download button through setInitial.
                    return start == after
                }
            }

    }

}

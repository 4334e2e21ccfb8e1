package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.attachments.ui3.AttachmentAdapter
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.sanardo.R
import app.attachments.ui2.ListContentBinding
import app.chat.models.AttachmentUI

/**
 * Shows a list of attachments that, when it holds more than one, can collapse to the first item
 * plus a count of the rest.
 */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ListContentBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val adapter = AttachmentAdapter()

    private var attachments: List<Attachment> = emptyList()
    /**
     * Starts true, which here means the collapsed one-item view is showing, matching what
     * setAttachments displays.
     */
    private var isExpanded: Boolean = true
    var hasMultiple: Boolean = true
    val isReadOnly: Boolean = false

    init {
        binding.recyclerView.adapter = adapter
    }

    fun setAttachments(attachmentList: List<Attachment>) {
        // An empty list only hides the recycler view and the count text; the previous attachments and
        // hasMultiple are kept, so toggleExpanded still acts on them.
        if (attachmentList.isNotEmpty()) {

            attachments = attachmentList

            hasMultiple = attachments.count() > 1
            isExpanded = true

            // The count shown is the number hidden beyond the first: 4 attachments display "3".
            binding.emptyMessage.text = context.getString(
                R.string.attachments_count,
                attachments.count().minus(1)
            )

            val displayCount = if (hasMultiple) View.VISIBLE else View.GONE
            binding.emptyMessage.visibility = displayCount

            // subList is a view over the stored list, so the stored list must not be changed while
            // it is displayed.
            val displayedAttachments =
                if (hasMultiple) attachments.subList(0, 1) else attachments
            adapter.setAttachmentList(displayedAttachments)
            adapter.notifyDataSetChanged()
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyMessage.visibility = View.GONE
        }
    }

    // Switches between showing only the first attachment and the full list.
    fun toggleExpanded() {
        val hideMoreAttachmentsText = View.GONE
        when {
            // With a single attachment or none, toggling only hides the count text and does not
            // change isExpanded.
            !hasMultiple || attachments.isEmpty() ->
                binding.emptyMessage.visibility = hideMoreAttachmentsText
            else -> {
                isExpanded = !isExpanded
                binding.emptyMessage.visibility = when (isExpanded) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                // hasMultiple and non-empty always hold in this branch, so only isExpanded decides
                // between the first item and the full list.
                val displayedAttachments = when {
                    isExpanded && hasMultiple && attachments.isNotEmpty() ->
                        attachments.subList(0, 1)
                    else -> attachments
                }
                adapter.setAttachmentList(displayedAttachments)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The attachments as the assignment and classwork screens hold them (the chat model), each taken
     * back to the domain attachment the way AppHelper.toAttachmentUi maps it (url as the public url).
     */
    @JvmName("setAttachmentUis")
    fun setAttachments(attachmentList: List<AttachmentUI>) = setAttachments(attachmentList.map {
        Attachment(id = it.id, public_url = it.url, fileName = it.fileName, mime_type = it.mimeType, isFlagged = it.isFlagged)
    })
}

package app.tallera.handlers

import app.databinding.StreamDetailBinding
import app.databinding.StreamItemBinding
import com.branelor.core_ui.customviews.ExpandableTextView
import app.databinding.AnnouncementStreamListItemBinding
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.sanardo.R

// A stream row's click (DispatchingClickListener 16, 18) expands or collapses the row's texts:
// the title (expandButton) and the description (detailsView); the views leave it to the click.

/** Expands a collapsed text or collapses an expanded one (R8's name for its toggle). */
fun ExpandableTextView.reset() = toggle()

val StreamItemBinding.expandButton: ExpandableTextView get() = bodyView
val StreamItemBinding.detailsView: ExpandableTextView get() = descriptionView
val StreamDetailBinding.expandButton: ExpandableTextView get() = bodyView
val StreamDetailBinding.detailsView: ExpandableTextView get() = descriptionView

/** An announcement's text (tv_status, an expandable text), which its row's click expands or collapses (DispatchingClickListener 14). */
val AnnouncementStreamListItemBinding.expandButton: ExpandableTextView get() = tvStatus as ExpandableTextView

/** The announcement's attachment list (looked up by its id), which the row's click opens or closes. */
val AnnouncementStreamListItemBinding.attachments: ExpandableAttachmentList
    get() = root.findViewById(R.id.attachments)

/*
 * Maps a paged list of chat messages to five row layouts and fills each one: visible messages from
 * others, visible messages from the room's own user, hidden flagged variants of both, and a
 * separator row. getItemViewType picks a numeric code from the message type, the sender and the
 * visibility flag. onCreateViewHolder inflates the binding for that code, and onBindViewHolder
 * dispatches on the holder's class. The two visible-message holders read shared state from the
 * view model, such as the room user, thread data and feature flags. They pass taps back through
 * MessageClickListener or ClickActionHandler with a numeric action code, and build a fresh nested
 * attachments adapter on every bind.
 */
package app.chat.adapters

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.MessageActionListener
import app.chat.attachments.AttachmentAlignment
import app.chat.attachments.AttachmentSpacingDecoration
import app.chat.attachments.MessageAttachmentsAdapter
import app.chat.binding.AbstractMessageItemBinding
import app.chat.binding.EmptyStateBinding
import app.chat.binding.FabBinding
import app.chat.binding.FlaggedAvatarBodyBinding
import app.chat.binding.MessageDetailBinding
import app.chat.thread.ClickActionHandler
import app.chat.thread.ThreadActionLambda
import androidx.paging.PagingDataAdapter
import app.dates.formatDate
import app.dates.formatTime
import app.ui.resolveThemeAttr
import app.translation.MessageType
import app.views.setAvatar
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import com.bumptech.glide.d_2

/**
 * The view model supplies the current room user, thread data and feature flags. The listener is
 * handed on to every nested attachments adapter.
 */
class MessagesAdapter(
    val viewModel: MessagesThreadViewModel,
    val listener: MessageActionListener,
    val onMessageOptionsClicked: ThreadActionLambda
) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Paging diffs pages with this callback. A message that keeps its id but changes any
         * compared field is rebound in place instead of removed and inserted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageUI>() {
            // Identity is the message id alone, so two rows with the same id count as one item
            // even if their content differs.
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
                return oldItem.id == newItem.id
            }

            // Uses MessageUI's equals, so the row is rebound only when that comparison reports a
            // change.
            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
                return oldItem == newItem
            }
        }
    }

    // view types: 0 received, 1 sent, 3 hidden received, 4 hidden sent, 5 unread separator
    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a placeholder that Paging has not loaded yet.
        val item = getItem(position)
        // Branch order matters: the separator check runs before the sender check, so a separator
        // row never becomes a message layout. Example: a visible item from another user gives 0,
        // and the same item with isVisible false gives 3.
        if (item != null) {
            when {
                item.messageType == MessageType.MESSAGE_TYPE_SEPARATOR -> {
                    return 5
                }
                // Messages are split by comparing the creator's userId with the room's userId.
                // Anything not created by the room user falls into 0 or 3.
                item.createdBy.userId != viewModel.currentRoom.userId -> {
                    return if (item.isVisible)
                        0
                    else
                        3
                }
                // Only the room user's own messages reach this branch, so 4 means a hidden message
                // the user sent.
                !item.isVisible ->
                    return 4
                else -> return 1
            }
        }
        else return 1
    }

    /**
     * Each code returned by getItemViewType maps to one creator here. Codes 3 and 4 use different
     * bindings and holder classes even though both show hidden flagged messages.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return createAssignmentViewHolder(parent)
            }
            1 -> {
                return createMessageViewHolder(parent)
            }
            4 -> {
                return createFlaggedHiddenViewHolder(parent)
            }
            3 -> {
                return createPlainViewHolder(parent)
            }
            5 -> {
                return unreadSeparator(parent)
            }
        }
        // Reached for any code not listed above, for example 2, which getItemViewType never
        // returns.
        throw IllegalStateException()
    }

    /**
     * The holder class, not the view type, decides which binder runs. A null item leaves the
     * holder showing whatever it was last bound with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AssignmentViewHolder -> {
                val item = getItem(position)
                if (item != null) {
                    val viewHolder = holder as AssignmentViewHolder
                    viewHolder.bind(item)
                }
            }
            is MessageViewHolder -> {
                val item = getItem(position)
                if (item != null) {
                    val viewHolder = holder as MessageViewHolder
                    viewHolder.bind(item)
                }
            }
            is PlainViewHolder -> {
                val item = getItem(position)
                if (item != null) {
                    val viewHolder = holder as PlainViewHolder
                    viewHolder.bind(item)
                }
            }
            is ItemViewHolder -> {
                val item = getItem(position)
                if (item != null) {
                    val viewHolder = holder as ItemViewHolder
                    // ItemViewHolder has no bind method of its own, so the adapter fills it here.
                    visibleViewHolder(viewHolder, item)
                }
            }
        }
    }

    /**
     * Code 5 rows use the EmptyStateBinding layout, and its holder gets no item data.
     */
    private fun unreadSeparator(parent: ViewGroup): RecyclerView.ViewHolder {
        val listItemBinding = EmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmptyViewHolder(listItemBinding)
    }

    /**
     * Code 3 (hidden received) rows use the FabBinding layout.
     */
    private fun createPlainViewHolder(parent: ViewGroup): PlainViewHolder {
        val listItemBinding = FabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlainViewHolder(listItemBinding)
    }

    /**
     * Code 4 (hidden sent) rows use the FlaggedAvatarBodyBinding layout.
     */
    private fun createFlaggedHiddenViewHolder(parent: ViewGroup): ItemViewHolder {
        val listItemBinding = FlaggedAvatarBodyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(listItemBinding)
    }

    /**
     * Code 0 rows get a reference to this adapter so the holder can reach the view model, the
     * listener and neighbouring items.
     */
    private fun createAssignmentViewHolder(parent: ViewGroup): AssignmentViewHolder {
        val listItemBinding = AbstractMessageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AssignmentViewHolder(this, listItemBinding)
    }

    /**
     * Code 1 rows also get this adapter, which gives them the view model, the listener and the
     * feature flags.
     */
    private fun createMessageViewHolder(parent: ViewGroup): MessageViewHolder {
        val listItemBinding = MessageDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MessageViewHolder(this, listItemBinding)
    }

    /**
     * Builds the accessibility label from the creator's name and picks one of two hidden-message
     * texts.
     */
    private fun visibleViewHolder(
        visibleHolder: ItemViewHolder,
        visibleItem: MessageUI
    ) {
        with(visibleHolder.binding) {

            fabFlagged.contentDescription = String.format(
                root.context.getString(R.string.flagged_string),
                visibleItem.createdBy.fullName
            )
            // Both templates are filled with the date and time taken from flagDetails.resolvedAt.
            // Only the chosen string resource differs: an open, unresolved flag gets the moderator
            // wording.
            if (visibleItem.flagDetails.isOpen && visibleItem.flagDetails.isUnresolved)
                tvBody.text = String.format(
                    root.context.getString(R.string.flagged_message_hidden_by_content_moderator_at),
                    formatDate(visibleItem.flagDetails.resolvedAt),
                    formatTime(visibleItem.flagDetails.resolvedAt)
                )
            else
                tvBody.text = String.format(
                    root.context.getString(R.string.flagged_message_hidden_resolved_at),
                    formatDate(visibleItem.flagDetails.resolvedAt),
                    formatTime(visibleItem.flagDetails.resolvedAt)
                )
        }
    }

    /**
     * Binds code 0 rows, which are visible messages from someone other than the room user. It
     * extends the shared AssignmentViewHolder base with the same adapter and binding.
     */
    class AssignmentViewHolder(
        adapter: MessagesAdapter,
        binding: AbstractMessageItemBinding
    ) : app.chat.adapters.AssignmentViewHolder(adapter, binding) {

        /**
         * Every view is set on every bind because the holder is recycled between messages.
         */
        fun bind(item: MessageUI) {
            with(binding) {

                avatar.contentDescription = item.createdBy.fullName

                avatar.setAvatar(
                    item.createdBy.avatarUrl,
                    item.createdBy.fullName,
                    item.createdBy.getPlaceHolderBackgroundColor(),
                    item.createdBy.getPlaceHolderFontColor()
                )

                senderName.text = item.createdBy.fullName
                senderName.contentDescription = item.createdBy.fullName

                // The attribution marker appears only while the translated text is the one shown
                // below.
                googleAttribution.isVisible = item.isTranslated
                attachmentsList.isVisible = item.messageAttachments.isNotEmpty()

                // takeIf yields null when the message is translated, so the elvis operator on the
                // next line switches to contentTranslation. Example: isTranslated true gives the
                // trimmed translation, and false gives the trimmed original.
                var displayText: String? =
                    item.content.trim().takeIf { !item.isTranslated }
                displayText = displayText ?: item.contentTranslation.trim()

                body.text = displayText
                body.contentDescription = body.text

                // The label and the image for broadcasts both follow the same message-type check.
                broadcastIndicator.isVisible =
                    item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                broadcastIndicatorImage.isVisible =
                    item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                // The timestamp text and its description are filled in even though the view is
                // hidden.
                timestamp.isVisible = false
                timestamp.text = item.createdAt
                timestamp.contentDescription = item.createdAt
                broadcastDivider.isVisible = false
                optionsButton.isVisible = false

                // the last argument selects the click action
                optionsButton.setOnClickListener(
                    MessageClickListener(
                        adapter,
                        item,
                        0
                    )
                )

                // check if the current item should show an avatar
                val nextPosition = adapterPosition + 1
                // Uses the holder's position in the adapter to look at the following row.
                val totalItems = adapter.itemCount
                // The avatar is recalculated only when a following row exists.
                if (nextPosition < totalItems) {
                    val threadUI = adapter.viewModel.threadData.value
                    // When the check on the thread's isGroupChat() result fails, the avatar is
                    // removed from the layout entirely. Otherwise it follows the grouping rule
                    // below.
                    avatar.visibility = if (!d_2.R(threadUI?.isGroupChat())) {
                        View.GONE
                    } else {
                        val nextItem = adapter.getItem(adapterPosition + 1)
                        // Consecutive messages from one sender share one avatar. Example: rows 4
                        // and 5 from the same creator make row 4 INVISIBLE, which keeps its space
                        // so the bubbles stay aligned. Row 5 is VISIBLE if row 6 is from someone
                        // else.
                        val isRequiredToShow = nextItem?.createdBy?.id != item.createdBy.id
                        if (isRequiredToShow) View.VISIBLE else View.INVISIBLE
                    }
                }

                // configure the nested attachments list
                if (item.messageAttachments.isNotEmpty()) {

                    // A recycled holder keeps the decoration of an earlier bind, so it is added
                    // once and the spacing stays the same.
                    val spacing = AttachmentSpacingDecoration()
                    // START alignment places received attachments on the leading side. A fresh
                    // adapter bound to this item replaces any adapter from an earlier bind.
                    val attAdapter = MessageAttachmentsAdapter(
                        adapter.viewModel,
                        item,
                        AttachmentAlignment.START,
                        adapter.listener
                    )
                    attachmentsList.run {
                        if (itemDecorationCount == 0) addItemDecoration(spacing)
                        adapter = attAdapter
                    }

                    // The attachment list is passed as is, so the nested list shows exactly the
                    // items on this message.
                    attAdapter.submitList(item.messageAttachments)

                }

                // Resolves colorSecondary from the current theme, following references (the true
                // flag). It is used below as the default bubble colour.
                val theme = TypedValue()
                root.context.theme.resolveAttribute(
                    R.attr.colorSecondary,
                    theme,
                    true
                )

                // The card is hidden when the trimmed text is empty, leaving only the attachments
                // visible.
                card.run {
                    isVisible = item.content.trim().isNotEmpty()
                    // Default messages take the theme colour. Broadcasts and PBIS notes get a
                    // white card with the broadcast drawable as background.
                    if (item.messageType == MessageType.MESSAGE_TYPE_DEFAULT) {
                        setCardBackgroundColor(theme.data)
                    } else if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST || item.associationUI is AssociationUI.PbisNoteUI) {
                        setCardBackgroundColor(context.getColor(R.color.primaryWhite))
                        background = AppCompatResources.getDrawable(context, R.drawable.card_broadcast)
                    }
                }

                // The icon needs both the message's own flag and the flagDetails check for the
                // room user.
                flaggedIcon.isVisible =
                    item.isFlagged && item.flagDetails.isFlagVisible(adapter.viewModel.currentRoom.userId)

                // The resolution note follows its own per-user check, separate from the icon. When
                // shown, it uses the resolvedAt date and time.
                if (item.flagDetails.isResolutionVisible(adapter.viewModel.currentRoom.userId)) {
                    reportedResolvedText.visibility = View.VISIBLE
                    reportedResolvedText.text = String.format(
                        root.context.getString(R.string.flagged_message_visible_resolved_at),
                        formatDate(item.flagDetails.resolvedAt),
                        formatTime(item.flagDetails.resolvedAt)
                    )
                } else {
                    reportedResolvedText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Binds code 1 rows, which are visible messages sent by the room user, and extends the shared
     * MessageViewHolder base.
     */
    class MessageViewHolder(owner: MessagesAdapter, binding: MessageDetailBinding) :
        app.chat.adapters.MessageViewHolder(owner, binding) {

        /**
         * Binds the body text, the receipt marker, the failure and status indicators, the
         * assignment button, the card, the attachments and the constraints for a failed send.
         */
        fun bind(item: MessageUI) {
            with(binding) {
                tvBody.text = item.content.trim()
                /**
                 * seen or sent checkmark, shown only on the first item.
                 */
                if (owner.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts")) {
                    // markAsRead true selects the seen drawable. False, or any other value,
                    // selects the sent drawable.
                    when (item.markAsRead) {
                        true -> ivMarker.run {
                            setBackgroundResource(R.drawable.ic_seen_checkmark)
                        }
                        else -> ivMarker.run {
                            setBackgroundResource(R.drawable.ic_sent_checkmark)
                        }
                    }
                    // The marker is drawn only in adapter position 0.
                    ivMarker.isVisible = this@MessageViewHolder.adapterPosition == 0

                }
                ivFailed.apply {
                    // Starting a delayed ChangeBounds transition on the parent before the
                    // visibility changes below animates the resulting movement of views. It has to
                    // run before those changes to capture the starting layout.
                    TransitionManager.beginDelayedTransition(
                        parent as ViewGroup,
                        ChangeBounds()
                    )
                }
                // status 2 marks a failed message
                ivFailed.isVisible = when (item.status) {
                    2 -> true
                    else -> false
                }

                // As with the marker, only the row at position 0 shows its time.
                timestamp.isVisible = adapterPosition == 0
                timestamp.contentDescription = item.createdAt
                timestamp.text = item.createdAt

                // The smart cast of associationUI is what allows its id to be read. An assignment
                // with an empty id keeps its click listener but stays hidden.
                assignmentBtn.run {
                    if (item.associationUI is AssociationUI.AssignmentUI) {
                        isVisible = item.associationUI.id.isNotEmpty()
                        setOnClickListener(
                            MessageClickListener(
                                owner,
                                item,
                                1
                            )
                        )
                    } else {
                        visibility = View.GONE
                    }
                }

                // status 1 marks a message being sent
                tvStatus.run {
                    // Status 1 shows "sending" in colorOnSurface with no icon. Status 2 shows the
                    // retry label in colorError with a warning icon at the start. Any other status
                    // hides the row.
                    if (item.status == 1 || item.status == 2) {
                        visibility = View.VISIBLE
                        setTextColor(
                            when (item.status) {
                                2 -> context.resolveThemeAttr(R.attr.colorError)
                                else -> context.resolveThemeAttr(R.attr.colorOnSurface)
                            }
                        )
                        text = context.getString(
                            when (item.status) {
                                2 -> {
                                    R.string.tap_to_send_again_label
                                }
                                else -> {
                                    R.string.sending
                                }
                            }
                        )
                        setCompoundDrawablesWithIntrinsicBounds(
                            when (item.status) {
                                2 -> {
                                    ContextCompat.getDrawable(context, R.drawable.ic_warning_16)
                                }
                                else -> {
                                    null
                                }
                            },
                            null, null, null
                        )
                    } else {
                        visibility = View.GONE
                    }
                    // The listener is attached for every status, including while the view is gone.
                    // Action code 2 is paired with the retry label.
                    setOnClickListener(
                        MessageClickListener(
                            owner,
                            item,
                            2
                        )
                    )
                }

                cvCard.run {
                    isVisible = item.content.trim().isNotEmpty()
                    // Tapping the text card goes through ClickActionHandler with code 1, this
                    // holder and the adapter, not through MessageClickListener.
                    setOnClickListener(
                        ClickActionHandler(
                            1,
                            item,
                            this@MessageViewHolder,
                            owner
                        )
                    )
                    // Only broadcasts and PBIS notes change the card background here.
                    if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST || item.associationUI is AssociationUI.PbisNoteUI) {
                        setCardBackgroundColor(context.getColor(R.color.primaryWhite))
                        background = AppCompatResources.getDrawable(context, R.drawable.card_broadcast)
                    }
                }

                rvAttachments.isVisible = item.messageAttachments.isNotEmpty()
                // END alignment places the sender's own attachments on the trailing side.
                if (item.messageAttachments.isNotEmpty()) {
                    val spacing = AttachmentSpacingDecoration()
                    val attAdapter = MessageAttachmentsAdapter(
                        owner.viewModel,
                        item,
                        AttachmentAlignment.END,
                        owner.listener
                    )
                    rvAttachments.run {
                        isVisible = true
                        // A decoration is added only when none is present, so a recycled holder
                        // does not stack spacing.
                        if (itemDecorationCount == 0) addItemDecoration(spacing)
                        adapter = attAdapter
                    }

                    attAdapter.submitList(item.messageAttachments)
                }

                // The constraint rewrite applies only to failed messages (status 2). It clones the
                // current layoutBody constraints so that only the connections listed below change.
                ConstraintSet().also { set ->

                    if (item.status == 2) {
                        set.clone(layoutBody)
                        // The test uses the raw content, while the card visibility above uses
                        // trimmed content.
                        val complexMargin = item.content.isEmpty()
                        when (complexMargin) {
                            // without text, the retry indicator is placed beside the attachments list
                            true -> {
                                set.run {
                                    connect(ivFailed.id, ConstraintSet.TOP, rvAttachments.id, ConstraintSet.TOP, 0)
                                    connect(ivFailed.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                    connect(ivFailed.id, ConstraintSet.BOTTOM, rvAttachments.id, ConstraintSet.BOTTOM, 0)
                                    // The attachments end 14 pixels before the failure icon, so
                                    // the icon sits beside them instead of overlapping.
                                    connect(rvAttachments.id, ConstraintSet.END, ivFailed.id, ConstraintSet.START, 14)
                                    connect(tvStatus.id, ConstraintSet.END, rvAttachments.id, ConstraintSet.START, 0)
                                    connect(tvStatus.id, ConstraintSet.TOP, rvAttachments.id, ConstraintSet.BOTTOM, 0)
                                }
                            }
                            // otherwise the retry indicator is aligned to the text card
                            else -> {
                                set.run {
                                    connect(ivFailed.id, ConstraintSet.TOP, cvCard.id, ConstraintSet.TOP, 0)
                                    connect(ivFailed.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                    connect(ivFailed.id, ConstraintSet.BOTTOM, cvCard.id, ConstraintSet.BOTTOM, 0)
                                    connect(tvStatus.id, ConstraintSet.START, cvCard.id, ConstraintSet.START, 0)
                                    connect(tvStatus.id, ConstraintSet.TOP, cvCard.id, ConstraintSet.BOTTOM, 0)
                                }
                            }
                        }
                        // Writes the edited constraints back onto layoutBody. The transition
                        // started earlier animates this change.
                        set.applyTo(layoutBody)
                    }

                    // The info button is kept hidden but is still wired to action code 3.
                    with(btnInfo) {
                        isVisible = false
                        setOnClickListener(
                            MessageClickListener(
                                owner,
                                item,
                                3
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Holder for code 3 rows, hidden messages from others. Its binding is exposed so the content
     * can be set directly.
     */
    class PlainViewHolder(val binding: FabBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Mirrors visibleViewHolder: the same accessibility label and the same two templates,
         * applied to this layout's fab and title.
         */
        fun bind(item: MessageUI) {
            with(binding.fab) {
                this.contentDescription = String.format(
                    binding.root.context.getString(R.string.flagged_string),
                    item.createdBy.fullName
                )
            }
            with(binding.titleText) {
                // An open, unresolved flag gets the moderator wording, and any other state gets
                // the resolved wording. Both use the resolvedAt date and time.
                if (item.flagDetails.isOpen && item.flagDetails.isUnresolved)
                    this.text =
                        String.format(
                            binding.root.context.getString(R.string.flagged_message_hidden_by_content_moderator_at),
                            formatDate(item.flagDetails.resolvedAt),
                            formatTime(item.flagDetails.resolvedAt)
                        )
                else
                    this.text =
                        String.format(
                            binding.root.context.getString(R.string.flagged_message_hidden_resolved_at),
                            formatDate(item.flagDetails.resolvedAt),
                            formatTime(item.flagDetails.resolvedAt)
                        )
            }
        }
    }

    /**
     * Holder for code 4 rows. It has no bind of its own, and MessagesAdapter.visibleViewHolder
     * fills it through the exposed binding.
     */
    class ItemViewHolder(val binding: FlaggedAvatarBodyBinding) :
        RecyclerView.ViewHolder(binding.root)
}

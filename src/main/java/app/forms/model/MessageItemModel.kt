package app.forms.model

import androidx.annotation.StringRes

/**
 * One row of the threads list (MessagesListAdapter): the thread, what its list item shows and
 * whether it is the selected row. Types 3 and up are group threads (messages_list_group_item).
 * The item bindings read the fields directly.
 */
data class MessageItemModel(
    @JvmField val id: String,
    @JvmField val chatId: String,
    @JvmField val type: Int,
    /** The role of the other member (a string resource), or null for a group. */
    @JvmField @StringRes val participantLabel: Int?,
    /** A guardian's wards' names, shown after the label. */
    @JvmField val wards: List<String>,
    @JvmField val recipients: List<ParticipantUI>,
    @JvmField val isSelected: Boolean,
    @JvmField val profileName: String?,
    @JvmField val profileTitle: String?,
    @JvmField val profileImageUrl: String?,
    @JvmField val groupProfileImageUrl: String?,
    @JvmField val grouppedWithCount: Int,
    @JvmField val grouppedWithTitle: String?,
    @JvmField val grouppedWithImageUrl: String?,
    @JvmField val senderFirstName: String?,
    @JvmField val message: String?,
    /** The last message's attachment count. */
    @JvmField val hasAttachment: Int,
    @JvmField val timeAgo: String?,
    @JvmField val hasUnread: Boolean,
    @JvmField val unreadCount: Int,
)

/*
 * Binds one group thread row of the messages list from a MessageItemModel and a
 * MessagesListViewModel. setItem, setViewModel and invalidateAll mark bits in mDirtyFlags (0x1
 * item, 0x2 view model, 0x4 full refresh) and request a rebind. executeBindings takes the bits,
 * works out which branch of each condition it needs, adds those as extra bits, and writes only the
 * views the bits cover. Item bits refresh the texts, avatars, badge and bold state, while a view
 * model change only refreshes the attachment icon's visibility. The row root gets mCallBack1, and
 * _internalCallbackOnClick opens the thread through the view model for whatever item is held at
 * click time.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import listeners.ItemClickListener;
import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.core_ui.customviews.TimeAgo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.callbacks.ActionClickListener;
import app.forms.model.MessageItemModel;
import app.chat.send.ChatUtilsKt;

public final class MessageListItemBinding extends MessageListItemBindingBase implements ItemClickListener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to all ones until the constructor's invalidateAll resets it to 0x4, so bindings count as
     * pending from the start.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and only attached to the root on a full refresh. The click
     * path reads item and vm when it runs, so the listener does not need reattaching when they
     * change.
     */
    public final ActionClickListener mCallBack1;

    public MessageListItemBinding(View root) {
        // There are nine slots: slot 0 is the root, and sViewsWithIds puts the tv_profile id at
        // slot 8.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private MessageListItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[6], (TimeAgo) bindings[3], (BadgeView) bindings[5]);
        this.avatar.setTag(null);
        this.attachmentIcon.setTag(null);
        this.groupAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewText.setTag(null);
        this.nameText.setTag(null);
        this.timeAgo.setTag(null);
        this.badge.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        mCallBack1 = new ActionClickListener(1, 7, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(MessagesListViewModel viewModel) {
        this.vm = viewModel;
        synchronized (this) {
            // ORs the bit in, so pending item or refresh bits are not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setItem(MessageItemModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's item and view model are set through their fields; none is known by id here.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageItemModel item = this.item;
        MessagesListViewModel vm = this.vm;
        // Starts at 1 and is cleared below when the group has three or fewer members, or when the
        // item is not being rebound.
        int largeGroup = 1;
        int itemGrouppedWithCount;
        String itemMessage;
        int purpleColorRes;
        int tanColorRes;
        int hasFlags;
        String itemTimeAgo;
        String itemGroupProfileImageUrl;
        String itemProfileTitle;
        String itemProfileName;
        boolean messageEmpty;
        String itemProfileImageUrl;
        String unreadCountDescription;
        boolean itemHasUnread;

        if ((dirtyFlags & 0x7L) != 0L) {
            // The mask 0x5 covers a new item or a full refresh, and the item's fields are only
            // read in that case.
            long itemDirty = dirtyFlags & 0x5L;
            if (itemDirty != 0L) {
                int itemUnreadCount;
                if (item != null) {
                    itemTimeAgo = item.timeAgo;
                    itemProfileImageUrl = item.profileImageUrl;
                    itemProfileTitle = item.profileTitle;
                    itemProfileName = item.profileName;
                    itemUnreadCount = item.unreadCount;
                    itemHasUnread = item.hasUnread;
                    itemGroupProfileImageUrl = item.groupProfileImageUrl;
                    itemGrouppedWithCount = item.grouppedWithCount;
                    itemMessage = item.message;
                    // Colors are only resolved for a non-null item. A null item passes 0 for both
                    // colors to loadAvatar.
                    purpleColorRes = com.branelor.sanardo.R.color.purpleEggplant;
                    tanColorRes = com.branelor.sanardo.R.color.tan10;
                } else {
                    itemProfileImageUrl = null;
                    itemProfileTitle = null;
                    itemMessage = null;
                    itemGroupProfileImageUrl = null;
                    itemProfileName = null;
                    itemTimeAgo = null;
                    itemGrouppedWithCount = 0;
                    itemUnreadCount = 0;
                    itemHasUnread = false;
                    purpleColorRes = 0;
                    tanColorRes = 0;
                }
                // The badge description is built even for a null item, using a count of 0.
                unreadCountDescription = badge.getResources()
                        .getString(com.branelor.sanardo.R.string.number_of_unread_messages, Integer.valueOf(itemUnreadCount));
                // Example: a grouppedWithCount of 5 keeps largeGroup at 1, while 3 or less sets it
                // to 0.
                if (itemGrouppedWithCount <= 3) {
                    largeGroup = 0;
                }
                // Record which side of each conditional binding has to be evaluated.
                if (itemDirty != 0L) {
                    // Bits 0x10 and 0x100 mark the large-group branch, which uses the participant
                    // count as the title and drops the group image. Bits 0x8 and 0x80 mark the
                    // small-group branch, which uses grouppedWithTitle and grouppedWithImageUrl.
                    if (largeGroup != 0) {
                        dirtyFlags |= 0x10L | 0x100L;
                    } else {
                        dirtyFlags |= 0x8L | 0x80L;
                    }
                }
                if (itemMessage != null) {
                    // A null message counts as not empty, so the preview is bound to null rather
                    // than to the attachment text.
                    messageEmpty = itemMessage.isEmpty();
                } else {
                    messageEmpty = false;
                }
                if ((dirtyFlags & 0x5L) != 0L) {
                    if (messageEmpty) {
                        // Bit 0x400 asks for the sent-an-attachment preview built below, and 0x200
                        // keeps the message text.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                itemProfileName = null;
                unreadCountDescription = null;
                itemProfileTitle = null;
                itemTimeAgo = null;
                itemMessage = null;
                itemGroupProfileImageUrl = null;
                itemProfileImageUrl = null;
                largeGroup = 0;
                itemGrouppedWithCount = 0;
                messageEmpty = false;
                itemHasUnread = false;
                purpleColorRes = 0;
                tanColorRes = 0;
            }
            int itemHasAttachment;
            // Read outside the item-only branch, so a change to the view model alone (0x2) still
            // knows whether the row has an attachment.
            if (item != null) {
                itemHasAttachment = item.hasAttachment;
            } else {
                itemHasAttachment = 0;
            }
            if (itemHasAttachment > 0) {
                hasFlags = 1;
            } else {
                hasFlags = 0;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                // Bit 0x40 means the flag check below must consult the view model; bit 0x20 means
                // the check is skipped.
                dirtyFlags |= hasFlags != 0 ? 0x40L : 0x20L;
            }
        } else {
            unreadCountDescription = null;
            itemMessage = null;
            itemTimeAgo = null;
            itemProfileImageUrl = null;
            itemGroupProfileImageUrl = null;
            itemProfileTitle = null;
            itemProfileName = null;
            itemGrouppedWithCount = 0;
            largeGroup = 0;
            messageEmpty = false;
            itemHasUnread = false;
            hasFlags = 0;
            purpleColorRes = 0;
            tanColorRes = 0;
        }

        String previewMessage;
        if ((dirtyFlags & 0x400L) != 0L) {
            String itemSenderFirstName;
            if (item != null) {
                itemSenderFirstName = item.senderFirstName;
            } else {
                itemSenderFirstName = null;
            }
            // For an empty message, the preview is the result of ChatUtilsKt.concatStrings on the
            // sender's first name and a space, followed by the sent_an_attachment string.
            previewMessage = new StringBuilder(ChatUtilsKt.concatStrings(itemSenderFirstName, " "))
                    .append(previewText.getResources().getString(com.branelor.sanardo.R.string.sent_an_attachment))
                    .toString();
        } else {
            previewMessage = null;
        }
        boolean showFlag = false;
        String groupTitle;
        if ((dirtyFlags & 0x10L) != 0L) {
            // Example: a grouppedWithCount of 5 formats total_participants with 3.
            itemGrouppedWithCount -= 2;
            String participantsFormat = groupAvatar.getResources()
                    .getString(com.branelor.sanardo.R.string.total_participants);
            groupTitle = String.format(participantsFormat, new Object[] {Integer.valueOf(itemGrouppedWithCount)});
        } else {
            groupTitle = null;
        }
        String groupImageUrl = (dirtyFlags & 0x80L) != 0L && item != null ? item.grouppedWithImageUrl : null;
        String itemGrouppedWithTitle = (dirtyFlags & 0x8L) != 0L && item != null ? item.grouppedWithTitle : null;
        // Only rows that have an attachment and a non-null view model ask flagManager. Otherwise
        // flaggedEnabled stays false.
        boolean flaggedEnabled = (dirtyFlags & 0x40L) != 0L && vm != null
                ? vm.flagManager.isEnabled("flagged_messages") : false;
        long bindFlags = dirtyFlags & 0x5L;
        if (bindFlags != 0L) {
            // A small group titles its avatar with grouppedWithTitle. A large group keeps the
            // participant count title and passes a null URL, so loadAvatar gets no group image.
            if (largeGroup == 0) {
                groupTitle = itemGrouppedWithTitle;
            }
            if (largeGroup != 0) {
                groupImageUrl = null;
            }
            // A message that is not empty, or is null, replaces the attachment preview with the
            // message itself.
            if (!messageEmpty) {
                previewMessage = itemMessage;
            }
        } else {
            previewMessage = null;
            groupImageUrl = null;
            groupTitle = null;
        }
        long visibilityFlags = 0x7L & dirtyFlags;
        // Without an attachment, showFlag stays false whatever the flag manager says.
        if (visibilityFlags != 0L && hasFlags != 0) {
            showFlag = flaggedEnabled;
        }
        if (bindFlags != 0L) {
            if (getBuildSdkInt() >= 4) {
                this.avatar.setContentDescription(itemProfileTitle);
                this.groupAvatar.setContentDescription(itemGroupProfileImageUrl);
                this.previewText.setContentDescription(itemMessage);
                this.nameText.setContentDescription(itemProfileName);
                this.timeAgo.setContentDescription(itemTimeAgo);
                this.badge.setContentDescription(unreadCountDescription);
            }
            // Both avatars pass showInitials as TRUE, along with the same tan and purple colors.
            Boolean showInitials = Boolean.TRUE;
            BindingAdapters.loadAvatar(this.avatar, itemProfileImageUrl, itemProfileTitle, showInitials,
                    tanColorRes, purpleColorRes);
            BindingAdapters.loadAvatar(this.groupAvatar, groupImageUrl, groupTitle, showInitials,
                    tanColorRes, purpleColorRes);
            BindingAdapters.setBold(this.previewText, itemHasUnread);
            TextViewBindingAdapter.setText(this.previewText, previewMessage);
            TextViewBindingAdapter.setText(this.nameText, itemProfileName);
            TextViewBindingAdapter.setText(this.timeAgo, itemTimeAgo);
            // Badge visibility and the bold preview both follow hasUnread.
            BindingAdapters.setVisible(this.badge, itemHasUnread);
        }
        if (visibilityFlags != 0L) {
            // Runs for item, view model and refresh bits alike.
            BindingAdapters.setVisible(this.attachmentIcon, showFlag);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only runs on a full refresh (0x4).
            this.mboundView0.setOnClickListener(this.mCallBack1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        MessageItemModel item = this.item;
        MessagesListViewModel vm = this.vm;
        // With no view model the click does nothing. When a view model is set, the item is passed
        // even if it is null.
        boolean vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.openThread(item);
        }
    }

    private static SparseIntArray initViewsWithIds() {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.branelor.sanardo.R.id.tv_profile, 8);
        return viewsWithIds;
    }

    static {
        sViewsWithIds = initViewsWithIds();
    }
}

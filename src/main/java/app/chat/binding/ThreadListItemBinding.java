/*
 * Binds one thread row from a MessageItemModel: avatar, name, time, preview text, unread badge and
 * bold preview. setItem and invalidateAll mark bits in mDirtyFlags (0x1 item, 0x4 full refresh)
 * and request a rebind. executeBindings takes the bits under the lock, records whether the message
 * is empty as bit 0x10 or 0x8, and writes the views. The view model is only read when the row root
 * is clicked, and it then opens the thread for the current item.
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

public final class ThreadListItemBinding extends ThreadListItemBindingBase implements ItemClickListener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll resets them to 0x4, so
     * hasPendingBindings is true from the start.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Only attached on a full refresh. The click path reads item and vm at click time, so item
     * changes do not require reattaching it.
     */
    public final ActionClickListener mCallBack2;

    public ThreadListItemBinding(View root) {
        // There are seven slots. tv_profile maps to slot 6, which becomes profileText and is never
        // written by executeBindings.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ThreadListItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[4], (TimeAgo) bindings[2], (BadgeView) bindings[3]);
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the tagged views.
        this.mboundView0.setTag(null);
        this.previewText.setTag(null);
        this.nameText.setTag(null);
        this.timeAgo.setTag(null);
        this.badge.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        mCallBack2 = new ActionClickListener(1, 7, this);
        invalidateAll();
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
    public final void setItem(MessageItemModel item) {
        this.item = item;
        synchronized (this) {
            // ORs the bit in, so a pending full refresh survives until executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's item is set through its setter, its view model through its field; none is
        // known by id here.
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
        // The mask 0x5 covers a new item or a full refresh, and the item's fields are only read in
        // that case.
        long itemDirty = dirtyFlags & 0x5L;
        String itemTimeAgo;
        String itemProfileImageUrl;
        int purpleColorRes;
        int tanColorRes;
        boolean messageEmpty;
        String itemProfileName;
        String itemMessage;
        boolean itemHasUnread;

        if (itemDirty != 0L) {
            if (item != null) {
                itemTimeAgo = item.timeAgo;
                itemProfileName = item.profileName;
                itemProfileImageUrl = item.profileImageUrl;
                itemHasUnread = item.hasUnread;
                itemMessage = item.message;
                // Colors are only resolved for a non-null item; otherwise loadAvatar gets 0 for
                // both.
                purpleColorRes = com.branelor.sanardo.R.color.purpleEggplant;
                tanColorRes = com.branelor.sanardo.R.color.tan10;
            } else {
                itemHasUnread = false;
                itemMessage = null;
                itemTimeAgo = null;
                itemProfileName = null;
                itemProfileImageUrl = null;
                purpleColorRes = 0;
                tanColorRes = 0;
            }
            if (itemMessage != null) {
                // A null message counts as not empty, so the preview becomes null rather than the
                // attachment text.
                messageEmpty = itemMessage.isEmpty();
            } else {
                messageEmpty = false;
            }
            // Record which side of the empty-message condition has to be bound.
            if (itemDirty != 0L) {
                if (messageEmpty) {
                    // Bit 0x10 selects the sent-an-attachment preview, and 0x8 keeps the message
                    // text.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            itemHasUnread = false;
            messageEmpty = false;
            itemMessage = null;
            itemTimeAgo = null;
            itemProfileName = null;
            purpleColorRes = 0;
            tanColorRes = 0;
            itemProfileImageUrl = null;
        }
        // Example: for an empty message, the preview is concatStrings of the sender's first name
        // and a space, followed by the sent_an_attachment string. A null item passes null as the
        // name.
        String previewMessage = (0x10L & dirtyFlags) != 0L
                ? new StringBuilder(ChatUtilsKt.concatStrings(item != null ? item.senderFirstName : null, " "))
                .append(previewText.getResources().getString(com.branelor.sanardo.R.string.sent_an_attachment))
                .toString() : null;
        long bindFlags = 0x5L & dirtyFlags;
        if (bindFlags != 0L) {
            if (!messageEmpty) {
                previewMessage = itemMessage;
            }
        } else {
            previewMessage = null;
        }
        if (bindFlags != 0L) {
            if (getBuildSdkInt() >= 4) {
                // The avatar and the name share profileName as their content description.
                this.avatar.setContentDescription(itemProfileName);
                this.previewText.setContentDescription(itemMessage);
                this.nameText.setContentDescription(itemProfileName);
                this.timeAgo.setContentDescription(itemTimeAgo);
            }
            // Unlike the group row, this passes null for showInitials and uses profileName as the
            // avatar label.
            BindingAdapters.loadAvatar(this.avatar, itemProfileImageUrl, itemProfileName, null,
                    tanColorRes, purpleColorRes);
            BindingAdapters.setBold(this.previewText, itemHasUnread);
            TextViewBindingAdapter.setText(this.previewText, previewMessage);
            TextViewBindingAdapter.setText(this.nameText, itemProfileName);
            TextViewBindingAdapter.setText(this.timeAgo, itemTimeAgo);
            BindingAdapters.setVisible(this.badge, itemHasUnread);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only runs on a full refresh (0x4).
            this.mboundView0.setOnClickListener(this.mCallBack2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        MessageItemModel item = this.item;
        MessagesListViewModel vm = this.vm;
        // With no view model the click does nothing. vm has no setter or dirty bit, so storing it
        // never triggers a rebind.
        boolean vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.openThread(item);
        }
    }

    private static SparseIntArray initViewsWithIds() {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.branelor.sanardo.R.id.tv_profile, 6);
        return viewsWithIds;
    }

    static {
        sViewsWithIds = initViewsWithIds();
    }
}

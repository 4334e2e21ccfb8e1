/*
 * Binds the message-thread details screen to a MessageUI and a MessagesThreadDetailsViewModel.
 * setMessage, setViewModel and changes in observed LiveData each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-reads only the
 * values whose masks they hit, and writes only the matching views. The LiveData read in that pass
 * are registered in slots 0 to 5, and their changes come back through onFieldChange as bits. The
 * three click callbacks share _internalCallbackOnClick, which either navigates up or posts a
 * flipped expanded flag.
 */
package app.chat.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.chat.ui.MessagesThreadDetailsViewModel;
import com.branelor.chat.ui.models.MessageUI;

import java.util.List;

import app.chat.models.AttachmentUI;
import adapters.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ui.NavigationViewModel;
import com.branelor.sanardo.R;

public final class MessageThreadDetailsBinding extends ThreadDetailsBindingBase implements listeners.ItemClickListener {

    /**
     * Ids for slots 10 to 14; slot 0 (the root) and slots 1 to 9 are filled by mapBindings from
     * the layout's binding tags, which is why those views have their tags cleared below.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branelor.sanardo.R.id.appBarLayout, 10);
        VIEW_IDS.put(com.branelor.sanardo.R.id.cardMessage, 11);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tvMessage, 12);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tvMessageLabel, 13);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tvMessageSentLabel, 14);
    }
    // views
    public final ImageView ivIcon;

    public MessageThreadDetailsBinding(View root) {
        this(root, mapBindings(null, root, 15, null, VIEW_IDS));
    }
    private MessageThreadDetailsBinding(View root, Object[] bindings) {
        // Of the id-mapped views only slot 12 (tvMessage) is passed on; slots 10, 11, 13 and 14
        // are located but kept nowhere.
        super(null, root, (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.branelor.core_ui.customviews.TimeAgo) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Each tag-located view has its tag cleared once mapBindings has placed it in its slot.
        this.attachmentsToggle.setTag(null);
        this.membersToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // ivIcon comes from slot 2 and gets its visibility from whether the message has
        // attachments.
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.rvDetailsAttachments.setTag(null);
        this.rvDetailsSending.setTag(null);
        this.rvDetailsThreadState.setTag(null);
        this.rvMembers.setTag(null);
        this.timeAgo.setTag(null);
        this.toolbar.setTag(null);
        // Lets the data-binding library find this binding again from the root view.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // listeners
        mCallback10 = new app.binding.callbacks.ActionClickListener(3, 7, this);
        // Ids 1 to 3 here match the cases of _internalCallbackOnClick and the views
        // executeBindings attaches each callback to: 1 is the toolbar navigation (navigate up), 2
        // the attachments toggle and 3 the members toggle.
        mCallback9 = new app.binding.callbacks.ActionClickListener(2, 7, this);
        mCallback8 = new app.binding.callbacks.ActionClickListener(1, 7, this);
        // Schedules the first pass with only the full bit 0x100, which every mask in
        // executeBindings includes, so all views and listeners get set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits, which does no harm because
                // 0x100 alone makes every block in executeBindings run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMessage(MessageUI message) {
        // Only the field is set here; the views change in the next executeBindings. Bit 0x40
        // appears only in mask 0x140, so a new message refreshes just ivIcon and timeAgo and
        // re-reads no LiveData.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are those given to updateLiveDataRegistration in executeBindings, and a LiveData
        // change arrives with fieldId 0. Slots 0 and 2 both hold viewModel.attachmentsExpanded and
        // set 0x1 and 0x4. Slot 1 (isMembersExpanded) sets 0x2, slot 3 (threadState) 0x8, slot 4
        // (threadDetails) 0x10 and slot 5 (isSending) 0x20. Returning true makes the library
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onIsMembersExpandedChanged(fieldId);
            case 2 :
                return onAttachmentsExpandedChanged(fieldId);
            case 3 :
                return onThreadStateChanged(fieldId);
            case 4 :
                return onThreadDetailsChanged(fieldId);
            case 5 :
                return onSendingVisibilityChanged(fieldId);
        }
        return false;
    }
    /**
     * This helper and the four below each mark one bit for fieldId 0 and return false for any
     * other id, so no rebind is requested in that case.
     */
    public final boolean onIsMembersExpandedChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onAttachmentsExpandedChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onThreadStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onThreadDetailsChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSendingVisibilityChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands during the pass
        // sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once, so a setter running mid-pass affects the next pass rather than
        // mixing values in this one.
        MessageUI message = mMessage;
        MessagesThreadDetailsViewModel viewModel = mViewModel;
        // Each value is applied only under the same mask that computes it, so a skipped block
        // never writes its starting value onto a view.
        String messageCreatedAt = null;
        boolean messageHasAttachments = false;
        Boolean viewModelAttachmentsExpandedGetValue = null;
        Drawable membersToggleBackground = null;
        Drawable attachmentsToggleBackground = null;
        boolean hasThreadState = false;
        boolean hasThreadDetails = false;
        Boolean viewModelIsSendingGetValue = null;

        // Runs for 0x40 or 0x100. Example: a message with 2 attachments gives 2 > 0, which is
        // true; a null message or a null attachment list counts as size 0, which gives false and
        // leaves createdAt null.
        if ((dirtyFlags & 0x140L) != 0) {
            List<AttachmentUI> messageMessageAttachments = null;
            if (message != null) {
                // read message.createdAt
                messageCreatedAt = message.getCreatedAt();
                // read message.messageAttachments
                messageMessageAttachments = message.getMessageAttachments();
            }
            // read message.messageAttachments.size() > 0
            messageHasAttachments = (messageMessageAttachments != null ? messageMessageAttachments.size() : 0) > 0;
        }

        // 0x1bf is every bit except 0x40, so a message-only change reads no LiveData.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // Each LiveData block runs on its own bit, the view-model bit 0x80 or the full bit
            // 0x100; here that is 0x1 for attachmentsExpanded in slot 0.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelAttachmentsExpanded = null;
                if (viewModel != null) {
                    // read viewModel.attachmentsExpanded
                    viewModelAttachmentsExpanded = viewModel.attachmentsExpanded;
                }
                // Registering, even with null, moves slot 0's observer to the current LiveData, so
                // one from a replaced view model stops triggering rebinds; LiveData is only
                // observed once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelAttachmentsExpanded);

                if (viewModelAttachmentsExpanded != null) {
                    // read viewModel.attachmentsExpanded.getValue()
                    viewModelAttachmentsExpandedGetValue = (Boolean) viewModelAttachmentsExpanded.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelIsMembersExpanded = null;
                if (viewModel != null) {
                    // read viewModel.isMembersExpanded
                    viewModelIsMembersExpanded = viewModel.isMembersExpanded;
                }
                updateLiveDataRegistration(1, viewModelIsMembersExpanded);

                // A null isMembersExpanded value is turned into a primitive here; the members toggle
                // icon follows isMembersExpanded.
                boolean isMembersExpanded = safeUnbox(viewModelIsMembersExpanded != null ? (Boolean) viewModelIsMembersExpanded.getValue() : null);

                if((dirtyFlags & 0x182L) != 0) {
                    if (isMembersExpanded) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                         dirtyFlags |= 0x200L;
                    }
                }

                // safeUnbox turns null into false, so an unset flag shows the collapsed arrow
                // ic_dropdown_arrow_black, while true shows ic_dropdown_black_expanded.
                membersToggleBackground = isMembersExpanded ? AppCompatResources.getDrawable(membersToggle.getContext(), R.drawable.ic_dropdown_black_expanded) : AppCompatResources.getDrawable(membersToggle.getContext(), R.drawable.ic_dropdown_arrow_black);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData viewModelAttachmentsExpanded = null;
                if (viewModel != null) {
                    // read viewModel.attachmentsExpanded
                    viewModelAttachmentsExpanded = viewModel.attachmentsExpanded;
                }
                // The same LiveData is registered again in slot 2, so one change sets both 0x1 and
                // 0x4: 0x1 refreshes rvDetailsAttachments and 0x4 refreshes the toggle background.
                updateLiveDataRegistration(2, viewModelAttachmentsExpanded);

                boolean attachmentsExpanded = safeUnbox(viewModelAttachmentsExpanded != null ? (Boolean) viewModelAttachmentsExpanded.getValue() : null);

                if((dirtyFlags & 0x184L) != 0) {
                    if (attachmentsExpanded) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                         dirtyFlags |= 0x800L;
                    }
                }

                attachmentsToggleBackground = attachmentsExpanded ? AppCompatResources.getDrawable(attachmentsToggle.getContext(), R.drawable.ic_dropdown_black_expanded) : AppCompatResources.getDrawable(attachmentsToggle.getContext(), R.drawable.ic_dropdown_arrow_black);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelThreadState = null;
                if (viewModel != null) {
                    // read viewModel.threadState
                    viewModelThreadState = viewModel.threadState;
                }
                updateLiveDataRegistration(3, viewModelThreadState);

                List<?> viewModelThreadStateGetValue = null;
                if (viewModelThreadState != null) {
                    // Example: 3 entries give 3 > 0, which is true; an absent view model, LiveData
                    // or value counts as size 0 and gives false. The result sets the visibility of
                    // rvDetailsThreadState.
                    viewModelThreadStateGetValue = (List<?>) viewModelThreadState.getValue();
                }

                // read viewModel.threadState.size() > 0
                hasThreadState = (viewModelThreadStateGetValue != null ? viewModelThreadStateGetValue.size() : 0) > 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelThreadDetails = null;
                if (viewModel != null) {
                    // read viewModel.threadDetails
                    viewModelThreadDetails = viewModel.threadDetails;
                }
                updateLiveDataRegistration(4, viewModelThreadDetails);

                List<?> viewModelThreadDetailsGetValue = null;
                if (viewModelThreadDetails != null) {
                    // Same size test as for threadState; here the result sets the visibility of
                    // rvMembers.
                    viewModelThreadDetailsGetValue = (List<?>) viewModelThreadDetails.getValue();
                }

                // read viewModel.threadDetails.size() > 0
                hasThreadDetails = (viewModelThreadDetailsGetValue != null ? viewModelThreadDetailsGetValue.size() : 0) > 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData viewModelIsSending = null;
                if (viewModel != null) {
                    // read viewModel.isSending
                    viewModelIsSending = viewModel.isSending;
                }
                updateLiveDataRegistration(5, viewModelIsSending);

                if (viewModelIsSending != null) {
                    // read viewModel.isSending.getValue()
                    viewModelIsSendingGetValue = (Boolean) viewModelIsSending.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x184L) != 0) {
            this.attachmentsToggle.setBackground(attachmentsToggleBackground);
        }
        // the click listeners are only set on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            // Set only on the full bit from invalidateAll; each click reads mViewModel at that
            // moment, so setViewModel needs no rewiring, and a click before any view model is set
            // does nothing.
            this.attachmentsToggle.setOnClickListener(mCallback9);
            this.membersToggle.setOnClickListener(mCallback10);
            this.toolbar.setNavigationOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.membersToggle.setBackground(membersToggleBackground);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            BindingAdapters.setVisible(this.ivIcon, messageHasAttachments);
            // timeAgo receives the raw createdAt string, or null when there is no message.
            TextViewBindingAdapter.setText(this.timeAgo, messageCreatedAt);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.setVisible(this.rvDetailsAttachments, viewModelAttachmentsExpandedGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.setVisible(this.rvDetailsSending, viewModelIsSendingGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingAdapters.setVisible(this.rvDetailsThreadState, hasThreadState);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.setVisible(this.rvMembers, hasThreadDetails);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is one of the ids 1 to 3 given to the callbacks in the constructor; any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                NavigationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateUp();
                }
                break;
            }
            case 2: {
                MessagesThreadDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // flip viewModel.isAttachmentsExpanded
                    MutableLiveData viewModelIsAttachmentsExpanded = viewModel.isAttachmentsExpanded;
                    Boolean viewModelIsAttachmentsExpandedGetValue = (Boolean) viewModelIsAttachmentsExpanded.getValue();
                    // Example: true posts false and false posts true; null posts null, so a flag
                    // that was never set cannot be opened by clicking. postValue hands the value
                    // to the main thread later, so the views update on that delivery.
                    viewModelIsAttachmentsExpanded.postValue(viewModelIsAttachmentsExpandedGetValue != null ? Boolean.valueOf(!viewModelIsAttachmentsExpandedGetValue) : null);
                }
                break;
            }
            case 3: {
                MessagesThreadDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // flip viewModel.isMembersExpanded
                    MutableLiveData viewModelIsMembersExpanded = viewModel.isMembersExpanded;
                    Boolean viewModelIsMembersExpandedGetValue = (Boolean) viewModelIsMembersExpanded.getValue();
                    // Same flip for isMembersExpanded, whose observer in slot 1 then refreshes the
                    // members toggle.
                    viewModelIsMembersExpanded.postValue(viewModelIsMembersExpandedGetValue != null ? Boolean.valueOf(!viewModelIsMembersExpandedGetValue) : null);
                }
                break;
            }
        }
    }
    // Listeners
    public final app.binding.callbacks.ActionClickListener mCallback8;
    public final app.binding.callbacks.ActionClickListener mCallback9;
    public final app.binding.callbacks.ActionClickListener mCallback10;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void setViewModel(MessagesThreadDetailsViewModel viewModel) {
        // Bit 0x80 is in every LiveData mask but not in 0x140 or 0x100, so a new view model
        // re-reads and re-registers all six slots while the message views and listeners stay as
        // they are.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so setMessage and setViewModel are the only way to set the variables.
        return false;
    }
}

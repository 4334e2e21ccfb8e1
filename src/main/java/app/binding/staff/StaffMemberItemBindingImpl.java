/*
 * Fills a staff row from a StaffMemberUI and turns a tap on the row into a navigation request on
 * the view model. Each setter stores its value, raises a dirty bit (member 2, view model 4) and
 * requests a rebind, while invalidateAll sets bit 8. executeBindings takes and clears the bits
 * under a lock and pushes the avatar and texts when bit 2 or 8 is set. It attaches the click
 * listener only on bit 8. onClick reads the view model, member and position at tap time.
 */
package app.binding.staff;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import staff.ui.support.ActionStaffFragmentToStaffDetailFragment;

import com.branelor.media.staff.ui.StaffViewModel;
import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

import avatars.AvatarBinder;
import app.binding.callbacks.ActionClickListener;
import staffhandlers.StaffMemberHandler;

public final class StaffMemberItemBindingImpl extends StaffMemberItemBinding2 implements StaffMemberHandler {
    public final ActionClickListener clickListener;
    public long mDirtyFlags;

    public StaffMemberItemBindingImpl(View view) {
        // Five slots: 0 is the root layout, 1 the avatar, and 2 to 4 the first name, last name and
        // title texts.
        this(view, mapBindings(null, view, 5, null, null));
    }

    // Receives the views mapped from the layout root.
    private StaffMemberItemBindingImpl(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.firstNameText.setTag(null);
        this.lastNameText.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built once per row with this binding as its handler. The full pass that invalidateAll
        // starts below attaches it to the root layout.
        this.clickListener = new ActionClickListener(1, 18, this);
        invalidateAll();
    }

    @Override
    public final void setStaffMember(StaffMemberUI staffMemberUI) {
        this.staffMember = staffMemberUI;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void setViewModel(StaffViewModel staffViewModel) {
        this.viewModel = staffViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Bit 4 falls in no mask that executeBindings tests, so a new view model repaints nothing;
        // onClick uses it on the next tap.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String avatar;
        String title;
        String last;
        String first;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaffMemberUI staffMemberUI = this.staffMember;
        // Mask 10 covers bit 2 (new member) and bit 8 (invalidateAll). After setStaffMember the
        // flags are 2, so 2 & 10 = 2 updates the four views, while 2 & 8 = 0 leaves the listener
        // alone.
        long staffMemberMask = dirtyFlags & 10;
        // When a dirty bit is set but the member is null, every value stays null. The avatar
        // binder then gets nulls and the three texts are cleared.
        if (staffMemberMask == 0 || staffMemberUI == null) {
            avatar = null;
            title = null;
            last = null;
            first = null;
        } else {
            String memberAvatar = staffMemberUI.getAvatar();
            last = staffMemberUI.getLast();
            title = staffMemberUI.getTitle();
            first = staffMemberUI.getFirst();
            avatar = memberAvatar;
        }
        if (staffMemberMask != 0) {
            AvatarBinder.bindAvatar(this.avatarView, avatar, first, last);
            TextViewBindingAdapter.setText(this.firstNameText, first);
            TextViewBindingAdapter.setText(this.lastNameText, last);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Only a full invalidation attaches the listener; it is the same object each time.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's variables are set through their setters; none is known by id here.
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // A tap on the row opens the member's sheet with the member and its position.
        StaffViewModel viewModel = this.viewModel;
        // A tap before a view model is set does nothing. The action carries the member and
        // position as they are at tap time, which are null and 0 if never assigned.
        if (viewModel != null) {
            viewModel.navigate(new ActionStaffFragmentToStaffDetailFragment(this.staffMember, this.position));
        }
    }
}

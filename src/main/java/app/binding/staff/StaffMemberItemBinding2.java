/*
 * Abstract row binding for one staff member. It holds an avatar image and first name, last name
 * and title texts inside a root ConstraintLayout, fed by a StaffMemberUI, a StaffViewModel and the
 * row position. The subclass implements the two setters and reads these fields when the row is
 * bound or tapped.
 */
package app.binding.staff;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.staff.ui.StaffViewModel;
import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class StaffMemberItemBinding2 extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ImageView avatarView;
    public final MaterialTextView firstNameText;
    public final MaterialTextView lastNameText;
    /**
     * The row index sent along when the row is tapped; it has no setter and raises no dirty bit,
     * and it stays 0 until assigned.
     */
    public int position;
    public final ConstraintLayout rootLayout;
    public StaffMemberUI staffMember;
    public final MaterialTextView titleText;
    public StaffViewModel viewModel;

    /** Inflates staff_list_item, bound through the staff package's mapper. */
    public static StaffMemberItemBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the row comes back detached; a list adapter
        // attaches it.
        return DataBindingUtil.inflate(inflater, R.layout.staff_list_item, null, false);
    }

    public StaffMemberItemBinding2(Object bindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, MaterialTextView firstNameText, MaterialTextView lastNameText, MaterialTextView titleText) {
        // The row observes no local fields, so the base reserves none.
        super(bindingComponent, view, 0);
        this.avatarView = imageView;
        this.rootLayout = constraintLayout;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.titleText = titleText;
    }

    public abstract void setStaffMember(StaffMemberUI staffMemberUI);

    public abstract void setViewModel(StaffViewModel staffViewModel);
}

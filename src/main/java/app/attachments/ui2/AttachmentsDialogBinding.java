/*
 * Holds the attachment options sheet: six option buttons, a title label and the view model that
 * drives them. inflate builds it from the dialog layout with no parent and attachToRoot false, so
 * the returned root is detached until the caller places it. getGoogleDriveOption returns the title
 * label as that option's view.
 */
package app.attachments.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AttachmentsDialogBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final MaterialButton fifthButton;
    public final MaterialButton sixthButton;
    public final TextView titleView;
    /**
     * The subclass reads this on each binding pass; assigning it here does not by itself schedule
     * a pass.
     */
    public AttachmentsDialogViewModel viewModel;

    public AttachmentsDialogBinding(Object bindingComponent, View root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton, TextView titleView) {
        // Five local field slots, one for each LiveData that AttachmentsDialogBindingImpl observes
        // on the view model.
        super(bindingComponent, root, 5);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.titleView = titleView;
    }

    public static AttachmentsDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.attachment_dialog_fragment, null, false);
    }

    /** The view the sheet wires as its Google Drive option (AttachmentOptionClickListener 5): titleView. */
    public TextView getGoogleDriveOption() {
        return titleView;
    }
}

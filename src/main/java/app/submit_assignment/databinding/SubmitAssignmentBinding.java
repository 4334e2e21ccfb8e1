/*
 * Base binding for one attachment row of the submission screen: it holds the delete button, icon
 * and title, plus the attachment, attempt count and view model read by the subclass. inflate
 * builds the row from assignment_attachment_list_item through the default binding component.
 */
package app.submit_assignment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitAssignmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public AttachmentUI attachment;
    public final MaterialButton submitButton;
    public final ImageView iconView;
    public final TextView titleView;
    public Integer attemptCount;
    public SubmitAssignmentViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SubmitAssignmentBinding(Object obj, View view, MaterialButton materialButton, ImageView imageView, TextView textView) {
        // Declares one observable field, which the subclass handles as field 0, the view model.
        super(obj, view, 1);
        this.submitButton = materialButton;
        this.iconView = imageView;
        this.titleView = textView;
    }

    public abstract void setAttemptCount(Integer num);

    public abstract void setAttachment(AttachmentUI attachmentUI);

    public static SubmitAssignmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The data binding library picks the concrete binding for this layout and returns it typed
        // as this base.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assignment_attachment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

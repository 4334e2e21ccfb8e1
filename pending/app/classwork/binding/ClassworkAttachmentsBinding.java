package app.classwork.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assignment.AssignmentUI;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkAttachmentsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final ExpandableAttachmentList attachments;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Chip firstChip;
    public final Chip secondChip;
    public final MaterialTextView titleView;
    public final TextView dueDateView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView instructionsView;
    public final TextView teacherView;

    public AssignmentUI bindingComponent;

    public ClassworkListViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ClassworkAttachmentsBinding(Object obj, View view, ExpandableAttachmentList secondAttachments, MaterialButton primaryButton, MaterialButton secondaryButton,
                                       Chip firstChip, Chip secondChip, MaterialTextView titleView, TextView dueDateView, ExpandableTextView descriptionView,
                                       MaterialTextView instructionsView, TextView teacherView) {
        // No observables are watched here, so no field changes trigger a rebind on their own.
        super(0, view, obj);
        this.attachments = secondAttachments;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.titleView = titleView;
        this.dueDateView = dueDateView;
        this.descriptionView = descriptionView;
        this.instructionsView = instructionsView;
        this.teacherView = teacherView;
    }
}

/*
 * Abstract binding for the assignment_list_item row. It holds the row's views, an AssignmentUI in
 * bindingComponent and an optional ClassworkListViewModel, and inflate builds the concrete binding
 * with the library's default component. The constructor only stores the views it is given, and
 * implementations receive the row's assignment through setBindingComponent.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ClassworkAttachmentsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final ExpandableAttachmentList attachments;
    public final MaterialButton bCollapse;
    public final MaterialButton btnAddScoreLine;
    public final Chip chipReadOnly;
    public final Chip chipStatus;
    public final MaterialTextView dueDateView;
    public final TextView tvGoogleClassroom;
    public final ExpandableTextView tvInstructions;
    public final MaterialTextView pointsView;
    public final TextView title;

    public AssignmentUI bindingComponent;

    public ClassworkListViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ClassworkAttachmentsBinding(Object obj, View view, ExpandableAttachmentList secondAttachments, MaterialButton primaryButton, MaterialButton secondaryButton,
                                       Chip firstChip, Chip secondChip, MaterialTextView titleView, TextView dueDateView, ExpandableTextView descriptionView,
                                       MaterialTextView instructionsView, TextView teacherView) {
        // The 0 tells the base that this binding observes no local fields.
        super(obj, view, 0);
        // Views are stored by argument position, whatever the parameter names say: the first goes
        // to attachments, the sixth to dueDateView, the seventh to tvGoogleClassroom, and so on to
        // the tenth, title.
        this.attachments = secondAttachments;
        this.bCollapse = primaryButton;
        this.btnAddScoreLine = secondaryButton;
        this.chipReadOnly = firstChip;
        this.chipStatus = secondChip;
        this.dueDateView = titleView;
        this.tvGoogleClassroom = dueDateView;
        this.tvInstructions = descriptionView;
        this.pointsView = instructionsView;
        this.title = teacherView;
    }

    public static ClassworkAttachmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight through, so with false the caller, such as an adapter,
        // adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assignment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base keeps no logic for the assignment; each implementation decides how to store and
     * show it.
     */
    public abstract void setBindingComponent(AssignmentUI assignment);
}

/*
 * Base binding for the assignment details screen: it keeps the toolbar, action button, due date,
 * instructions and attachment views in final fields that a subclass fills once through the
 * constructor, and declares no observable fields.
 */
package app.submit_assignment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class AssignmentDetailsBaseBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tvAttachmentTitle;
    public final TextView dueDateView;
    public final ExpandableTextView tvInstructions;
    public final AppCompatTextView tvInstructionsTitle;
    public final ExpandableAttachmentList attachmentsList;

    public AssignmentDetailsBaseBinding(Object obj, View view, ExpandableAttachmentList attachmentList, MaterialButton materialButton, MaterialToolbar materialToolbar, AppCompatTextView appCompatTextView, TextView textView, ExpandableTextView expandableTextView, AppCompatTextView appCompatTextView3) {
        // Passing 0 means this binding registers no observable fields, so nothing here triggers
        // rebinds on data changes.
        super(obj, view, 0);
        // The attachment list is the first parameter although its field is declared last; callers
        // must follow parameter order, and of the two AppCompatTextViews the first is the
        // attachment title and the last the instructions title.
        this.attachmentsList = attachmentList;
        this.actionButton = materialButton;
        this.toolbar = materialToolbar;
        this.tvAttachmentTitle = appCompatTextView;
        this.dueDateView = textView;
        this.tvInstructions = expandableTextView;
        this.tvInstructionsTitle = appCompatTextView3;
    }
}

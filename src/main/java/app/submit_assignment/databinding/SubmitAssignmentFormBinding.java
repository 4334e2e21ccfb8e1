/*
 * Holds the views of the assignment submission form and the view model it is bound to. A subclass
 * passes every view to the constructor in a fixed order and each lands in a final field, while the
 * view model sits in a mutable field that getViewModel returns and that subclasses implement
 * setViewModel for. The two remaining getters return existing fields under other names.
 */
package app.submit_assignment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.submit_assignment.SubmitAssignmentViewModel;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SubmitAssignmentFormBinding extends ViewDataBinding {
    public final MaterialButton addButton;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final Chip statusChip;
    public final TextInputEditText submissionResponseInput;
    public final HaveQuestionView haveQuestionView;
    public final ImageView teacherAvatar;
    public final ImageView rightIconView;
    /**
     * getViewModel returns this field as is, so it is null until something assigns it.
     */
    public SubmitAssignmentViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView createDateText;
    public final TextView dueDateText;
    public final ExpandableTextView instructionsText;
    public final TextView teacherNameText;
    public final TextView titleText;
    public final ExpandableAttachmentList attachmentList;
    public final WaitProgress waitProgress;

    public SubmitAssignmentFormBinding(Object obj, View view, ExpandableAttachmentList attachmentList, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, Chip chip, TextInputEditText textInputEditText, HaveQuestionView haveQuestionView2, ImageView imageView, ImageView imageView2, WaitProgress waitProgress2, RecyclerView recyclerView2, MaterialToolbar materialToolbar, TextView textView, TextView textView2, ExpandableTextView expandableTextView, TextView textView4, TextView textView5) {
        // Declares 7 observable fields that a subclass may register.
        super(obj, view, 7);
        this.attachmentList = attachmentList;
        // Order matters because several parameters share a type: the three buttons arrive as add,
        // cancel, then submit, and later the two ImageViews as teacher avatar, then the right
        // icon.
        this.addButton = materialButton;
        this.cancelButton = materialButton2;
        this.submitButton = materialButton3;
        this.statusChip = chip;
        this.submissionResponseInput = textInputEditText;
        this.haveQuestionView = haveQuestionView2;
        this.teacherAvatar = imageView;
        this.rightIconView = imageView2;
        this.waitProgress = waitProgress2;
        this.recyclerView = recyclerView2;
        this.toolbar = materialToolbar;
        // Of the plain TextViews, the first two are the create and due dates and the last two the
        // teacher's name and the title, with the expandable instructions passed between them.
        this.createDateText = textView;
        this.dueDateText = textView2;
        this.instructionsText = expandableTextView;
        this.teacherNameText = textView4;
        this.titleText = textView5;
    }

    public SubmitAssignmentViewModel getViewModel() {
        return mViewModel;
    }

    /** Binds the form to its view model (the generated subclass observes it). */
    public abstract void setViewModel(SubmitAssignmentViewModel viewModel);

    /** The question card under the name the form fragment uses (its send button reaches the teacher). */
    public HaveQuestionView getErrorView() {
        // Returns the same view as the haveQuestionView field, so either name reaches one card.
        return haveQuestionView;
    }

    /** The translated-by-Google image (ivTranslatedByGoogle), as the form's callbacks name it. */
    public ImageView getAttachmentIcon() {
        return rightIconView;
    }
}

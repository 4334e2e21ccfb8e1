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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Assignment list binding; the base tracks six observable fields and the view model is set after
 * construction.
 */
public abstract class AssignmentListBinding extends ViewDataBinding {
    public final Chip chip;
    public final MaterialCardView cvGrade;
    public final HaveQuestionView haveQuestionView;
    public final ImageView iconView;
    public final WaitProgress progressBar;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView tvAssignmentDueDate;
    public final TextView subtitleView;
    public final MaterialTextView footerView;
    public final ExpandableTextView tvInstructions;
    public SubmitAssignmentViewModel viewModel;
    public final TextView labelView;
    public final TextView tvAssignmentTitle;
    public final ExpandableAttachmentList attachmentList;

    /**
     * Text views map in order to title, subtitle, label and value, and the material text view
     * becomes the footer, so argument order decides which view each field holds.
     */
    public AssignmentListBinding(Object obj, View view, ExpandableAttachmentList attachmentList, Chip chip2, MaterialCardView materialCardView, HaveQuestionView haveQuestionView2, ImageView imageView, WaitProgress waitProgress2, RecyclerView recyclerView2, MaterialToolbar materialToolbar, TextView textView, TextView textView2, ExpandableTextView expandableTextView, MaterialTextView materialTextView, TextView textView4, TextView textView5) {
        super(obj, view, 6);
        this.attachmentList = attachmentList;
        this.chip = chip2;
        this.cvGrade = materialCardView;
        this.haveQuestionView = haveQuestionView2;
        this.iconView = imageView;
        this.progressBar = waitProgress2;
        this.recyclerView = recyclerView2;
        this.toolbar = materialToolbar;
        this.tvAssignmentDueDate = textView;
        this.subtitleView = textView2;
        this.tvInstructions = expandableTextView;
        this.footerView = materialTextView;
        this.labelView = textView4;
        this.tvAssignmentTitle = textView5;
    }

    /** The submitted response (tv_submission_response), as the assignment observer names it. */
    public MaterialTextView getTvSubmissionContent() {
        return footerView;
    }

    /** The grade (tv_grade), as the assignment observer names it. */
    public TextView getTvSubmissionGrade() {
        return subtitleView;
    }

    /** The teacher's feedback (tv_teacher_feedback), as the assignment observer names it. */
    public TextView getTvSubmissionFeedback() {
        return labelView;
    }

    /** The translated-by-Google image (ivTranslatedByGoogle), as the image observer names it. */
    public ImageView getStatusIcon() {
        return iconView;
    }

    /** The screen's toolbar, which announces the screen's title. */
    public MaterialToolbar getHeaderLayout() {
        return toolbar;
    }

    /** The save button (save_button), which the screen enables while the attachments have changes. */
    public MaterialButton getSaveButton() {
        return getRoot().findViewById(R.id.save_button);
    }

    /** The submit button (submit_button), which the screen enables as the view model allows. */
    public MaterialButton getSubmitButton() {
        return getRoot().findViewById(R.id.submit_button);
    }
}

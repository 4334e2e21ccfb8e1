/*
 * Base data binding for an assessment result row. It holds the row's chip, icon and six text
 * views, plus the TextQuestionResultUI it shows, which the implementing class reads each time it
 * rebinds.
 */
package rendanix;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import assessment2.TextQuestionResultUI;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class AssessmentItemBinding extends ViewDataBinding {
    public static final int LAYOUT_FLAGS;

    static {
        LAYOUT_FLAGS = 0;
    }

    public final Chip statusChip;
    public final AppCompatImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView pointsView;
    public final MaterialTextView dateView;
    public final MaterialTextView typeView;
    public final MaterialTextView gradeView;
    public final MaterialTextView commentView;
    /**
     * Mutable and null until assigned; the views reflect a new value only after a rebind runs.
     */
    public TextQuestionResultUI assessmentItem;

    public AssessmentItemBinding(final Object object, final View view, final Chip chip, final AppCompatImageView iconView, final MaterialTextView titleView, final MaterialTextView pointsView, final MaterialTextView dateView, final MaterialTextView typeView, final MaterialTextView gradeView, final MaterialTextView commentView) {
        // Passing 0 as the local field count tells ViewDataBinding that no observable fields are
        // tracked for this row.
        super(object, view, 0);
        this.statusChip = chip;
        this.iconView = iconView;
        this.titleView = titleView;
        this.pointsView = pointsView;
        this.dateView = dateView;
        this.typeView = typeView;
        this.gradeView = gradeView;
        this.commentView = commentView;
    }
}

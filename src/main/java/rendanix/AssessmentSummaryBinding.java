/*
 * Base data binding for a choice-question result row. It has the same set of views as the
 * text-question row: a status chip, an icon and six text views. It holds a ChoiceQuestionResultUI
 * in assessmentData for an implementing class to display.
 */
package rendanix;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import assessment2.ChoiceQuestionResultUI;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class AssessmentSummaryBinding extends ViewDataBinding {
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
     * Mutable and null until something assigns it.
     */
    public ChoiceQuestionResultUI assessmentData;

    public AssessmentSummaryBinding(final Object object, final View view, final com.google.android.material.chip.Chip chip, final AppCompatImageView iconView, final MaterialTextView titleView, final MaterialTextView pointsView, final MaterialTextView dateView, final MaterialTextView typeView, final MaterialTextView gradeView, final MaterialTextView commentView) {
        // Zero local fields means nothing here is observed for changes, so new data does not by
        // itself trigger a rebind.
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

/*
 * Binds a TextQuestionResultUI onto an assessment row. The constructor maps the layout's eleven
 * views by index, clears their tags and marks everything dirty. executeBindings then snapshots and
 * clears dirtyFlags under a lock, reads the item's fields and derives three visibility flags from
 * empty strings. It pushes text, visibility, status, avatar and content descriptions through
 * BindingAdapters. No observable fields or binding variables are tracked, so new data appears
 * after invalidateAll or another rebind request.
 */
package rendanix;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import assessment2.ResultType;
import assessment2.TeacherUI;
import assessment2.TextQuestionResultUI;

import adapters.BindingAdapters;

import com.branelor.sanardo.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public final class AssessmentItemBindingImpl extends AssessmentItemBinding {
    public final MaterialTextView contentView;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView headerView;
    /**
     * Bits of pending work. executeBindings acts only when bit 0 or 1 is set, and invalidateAll
     * uses bit 1, the value 2.
     */
    public long dirtyFlags;

    public AssessmentItemBindingImpl(final View view) {
        // mapBindings gathers 11 views from the tree into an array, indexed as the layout numbers
        // them.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, null));
    }

    private AssessmentItemBindingImpl(final View view, final Object[] bindings) {

        // Index map: 1 is the chip, 8 the icon, 7 title, 6 points, 9 date, 4 type, 3 grade and 5
        // comment. Indexes 0, 2 and 10 are the root, header and content views assigned below.
        super(null, view, (Chip)bindings[1], (AppCompatImageView)bindings[8], (MaterialTextView)bindings[7], (MaterialTextView)bindings[6], (MaterialTextView)bindings[9], (MaterialTextView)bindings[4], (MaterialTextView)bindings[3], (MaterialTextView)bindings[5]);
        // This value is overwritten with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.statusChip.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.contentView = (MaterialTextView)bindings[10];
        this.contentView.setTag((Object)null);
        this.headerView = (MaterialTextView)bindings[2];
        this.headerView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.pointsView.setTag((Object)null);
        this.dateView.setTag((Object)null);
        this.typeView.setTag((Object)null);
        this.gradeView.setTag((Object)null);
        this.commentView.setTag((Object)null);
        // Tagging the root with this binding lets the data binding library get the binding back
        // from the view.
        view.setTag(R.id.dataBinding, (Object)this);
        // Schedules the first bind while assessmentItem is still null. With no item, every string
        // is null, so all three visibility flags come out true.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under one lock means an invalidateAll that lands between the two
        // steps is not dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TextQuestionResultUI assessmentItem = this.assessmentItem;
        // Only bits 0 and 1 trigger work; for example, after invalidateAll dirtyFlags is 2, so
        // changed is 2.
        final long changed = dirtyFlags & 0x3L;
        boolean titleEmpty = false;
        String teacherName = null;
        String type;
        ResultType resultType;
        String content;
        String title;
        boolean typeVisible;
        String teacherImage;
        String grade;
        boolean titleVisible;
        boolean contentVisible = false;
        if (changed != 0L) {
            TeacherUI teacher;
            // Fields cross over: the item's title goes to gradeView, description to typeView,
            // feedback to contentView and answer text to titleView.
            if (assessmentItem != null) {
                grade = assessmentItem.getTitle();
                type = assessmentItem.getDescription();
                resultType = assessmentItem.getResultType();
                teacher = assessmentItem.getReviewer();
                content = assessmentItem.getFeedback();
                title = assessmentItem.getAnswerText();
            }
            else {
                grade = null;
                type = null;
                resultType = null;
                teacher = null;
                content = null;
                title = null;
            }
            // A null string counts as not empty, so a null description still leaves typeView
            // visible.
            final boolean typeEmpty = type != null ? type.isEmpty() : false;
            // Without a reviewer, teacherName keeps its null starting value and teacherImage is
            // set to null, so the avatar and date text get nulls.
            if (teacher != null) {
                teacherName = teacher.getName();
                teacherImage = teacher.getAvatarUrl();
            }
            else {
                teacherImage = null;
            }
            final boolean contentEmpty = content != null ? content.isEmpty() : false;
            if (title != null) {
                titleEmpty = title.isEmpty();
            }
            // contentVisible drives the icon, content and date views. titleVisible drives the
            // title and points views and the comment view's answer state.
            typeVisible = !typeEmpty;
            titleVisible = !titleEmpty;
            contentVisible = !contentEmpty;
        }
        else {
            // With neither dirty bit set these defaults are assigned, but the next block is
            // skipped, so no view is touched.
            typeVisible = false;
            teacherName = null;
            type = null;
            resultType = null;
            grade = null;
            content = null;
            title = null;
            teacherImage = null;
            titleVisible = false;
        }
        if (changed != 0L) {
            BindingAdapters.bindStatus(this.statusChip, resultType);
            BindingAdapters.setVisible(this.iconView, contentVisible);
            BindingAdapters.loadAvatar(this.iconView, teacherImage, teacherName, null, null, null);
            BindingAdapters.bindRootLayout(this.rootLayout, resultType);
            BindingAdapters.setVisible(this.contentView, contentVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, content);
            // bindScore receives the whole item, which is null when none has been assigned.
            BindingAdapters.bindScore(this.headerView, assessmentItem);
            BindingAdapters.setVisible(this.titleView, titleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            BindingAdapters.setVisible(this.pointsView, titleVisible);
            BindingAdapters.bindComment(this.pointsView, resultType);
            BindingAdapters.setVisible(this.dateView, contentVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, teacherName);
            BindingAdapters.setVisible(this.typeView, typeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeView, grade);
            BindingAdapters.bindAnswerState(this.commentView, titleVisible);
            // Runs when the build SDK level is 4 or above. The icon and date views both use the
            // reviewer's name as their description.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription((CharSequence)teacherName);
                this.contentView.setContentDescription((CharSequence)content);
                this.titleView.setContentDescription((CharSequence)title);
                this.dateView.setContentDescription((CharSequence)teacherName);
                this.typeView.setContentDescription((CharSequence)type);
                this.gradeView.setContentDescription((CharSequence)grade);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit of dirtyFlags is set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are replaced by bit 1, which lies
            // inside the mask executeBindings checks.
            this.dirtyFlags = 2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Rejects every variable id; the row shows only what is assigned to assessmentItem.
        return false;
    }
}

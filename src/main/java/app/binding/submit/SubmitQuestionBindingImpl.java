/*
 * Shows a ChoiceItem's text and checked state on a check box, and passes the item and view model
 * to the answer saver with a fixed false. setQuestion raises bit 1 and invalidateAll sets bit 4;
 * no setter raises bit 2. executeBindings takes and clears the bits under a lock and tests masks 5
 * and 7.
 */
package app.binding.submit;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.branelor.sanardo.R;

import answers.AnswerTextSaver;
import questions.ChoiceItem;
import adapters.BindingAdapters;

public final class SubmitQuestionBindingImpl extends SubmitQuestionBinding {
    /**
     * Kept here rather than in the base; it is the root view, slot 0.
     */
    public final AppCompatCheckBox checkBox;
    public long mDirtyFlags;

    public SubmitQuestionBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    // Receives the views mapped from the layout root.
    private SubmitQuestionBindingImpl(View view, Object[] bindings) {
        super(view, null);
        this.mDirtyFlags = -1L;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) bindings[0];
        this.checkBox = appCompatCheckBox;
        appCompatCheckBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setQuestion(ChoiceItem choiceItem) {
        this.question = choiceItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String choiceText;
        boolean choiceChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChoiceItem choiceItem = this.question;
        SubmitAssessmentViewModel submitAssessmentViewModel = this.viewModel;
        long allMask = dirtyFlags & 7;
        // Mask 5 is bit 1 or 4. After setQuestion the flags are 1, and 1 & 5 = 1, so the item's
        // text and checked value are read. A null item gives null text and an unchecked box.
        if (allMask == 0 || (dirtyFlags & 5) == 0 || choiceItem == null) {
            choiceText = null;
            choiceChecked = false;
        } else {
            choiceText = choiceItem.text;
            choiceChecked = choiceItem.checked;
        }
        if ((5 & dirtyFlags) != 0) {
            // The check state comes from the item. The content description mirrors the text only
            // on build SDK level 4 or higher.
            BindingAdapters.setChecked(this.checkBox, choiceChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, choiceText);
            if (getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(choiceText);
            }
        }
        if (allMask != 0) {
            // Unlike the single check box binding, the checked argument here is always false.
            AnswerTextSaver.bindChoice(this.checkBox, choiceItem, submitAssessmentViewModel, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The question and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

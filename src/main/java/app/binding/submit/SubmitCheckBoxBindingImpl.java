/*
 * Shows a ChoiceItem's text and checked state on a check box, and passes the item, the view model
 * and a separate checked value to the answer saver. setQuestion raises bit 1, setChecked bit 4,
 * and invalidateAll sets bit 8. executeBindings snapshots and clears the bits under a lock and
 * uses masks 9 and 15 to pick what to update.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import answers.AnswerTextSaver;
import questions.ChoiceItem;
import adapters.BindingAdapters;

public final class SubmitCheckBoxBindingImpl extends SubmitCheckBoxBinding {
    public long mDirtyFlags;

    public SubmitCheckBoxBindingImpl(View view) {
        super(null, view, (MaterialCheckBox) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setChecked(Boolean bool) {
        this.checked = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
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
        boolean choiceChecked;
        boolean isChecked;
        boolean itemChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChoiceItem choiceItem = this.question;
        SubmitAssessmentViewModel submitAssessmentViewModel = this.viewModel;
        Boolean bool = this.checked;
        String choiceText = null;
        // Mask 15 means any bit, and mask 9 means bit 1 or 8. For example, setChecked(true) alone
        // leaves flags 4. Then 4 & 9 = 0, so the item is not read and the box's text and state
        // stay as they are; only bindChoice runs, with true.
        long allMask = dirtyFlags & 15;
        if (allMask != 0) {
            if ((dirtyFlags & 9) == 0 || choiceItem == null) {
                itemChecked = false;
            } else {
                choiceText = choiceItem.text;
                itemChecked = choiceItem.checked;
            }
            // A null Boolean unboxes to false.
            isChecked = ViewDataBinding.safeUnbox(bool);
            choiceChecked = itemChecked;
        } else {
            isChecked = false;
            choiceChecked = false;
        }
        if ((9 & dirtyFlags) != 0) {
            // The visible check state comes from the item's checked field. The checked Boolean
            // only reaches bindChoice.
            BindingAdapters.setChecked(this.checkBox, choiceChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, choiceText);
            // The content description mirrors the text and is set only when the build SDK level is
            // 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(choiceText);
            }
        }
        if (allMask != 0) {
            AnswerTextSaver.bindChoice(this.checkBox, choiceItem, submitAssessmentViewModel, isChecked);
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
            this.mDirtyFlags = 8L;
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

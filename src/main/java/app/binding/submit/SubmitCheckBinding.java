/*
 * Binds one check box row of the submit list to a choice item and the submit view model. setItem
 * and setViewModel store their value, set a dirty bit and schedule a rebind. executeBindings then
 * writes the item's text and checked state to the box and passes the box, the item and the view
 * model to AnswerTextSaver.
 */
package app.binding.submit;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

import answers.AnswerTextSaver;
import adapters.BindingAdapters;
import questions.ChoiceItem;

public final class SubmitCheckBinding extends SubmitItemBinding {
    public final AppCompatCheckBox mboundView0;
    public long mDirtyFlags;

    public SubmitCheckBinding(View view) {
        // One slot and no id map, because the only bound view is the root check box itself.
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private SubmitCheckBinding(View view, Object[] list) {
        super(view, null);
        this.mDirtyFlags = -1L;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) list[0];
        this.mboundView0 = appCompatCheckBox;
        appCompatCheckBox.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setItem(ChoiceItem Item) {
        this.mChoiceItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setViewModel(SubmitAssessmentViewModel ViewModel) {
        this.mSubmitViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        boolean checked;
        SubmitAssessmentViewModel viewModel;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChoiceItem choiceItem = this.mChoiceItem;
        viewModel = this.mSubmitViewModel;

        // Bits: 1 item, 2 view model, 4 full invalidation. Masking with 7 tests for any of them.
        long choiceItemFlags = j & 7;
        // Text and checked state are read only when the item bit or the full bit is set and the
        // item is non-null. Otherwise they fall back to null and false.
        if (choiceItemFlags != 0 && (j & 5) != 0 && choiceItem != null) {
            str = choiceItem.text;
            checked = choiceItem.checked;
        } else {
            str = null;
            checked = false;
        }

        // A null item with bit 1 set still writes those fallbacks, which clears the text and
        // unchecks the box.
        if ((j & 5) != 0) {
            BindingAdapters.setChecked(this.mboundView0, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, str);
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(str);
            }
        }
        if (choiceItemFlags != 0) {
            // Runs on any dirty bit. Example: setViewModel alone leaves j at 2, so the box's text
            // and checked state are left alone, but the saver still gets the current item and the
            // new view model.
            AnswerTextSaver.save(this.mboundView0, choiceItem, viewModel, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // The question and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

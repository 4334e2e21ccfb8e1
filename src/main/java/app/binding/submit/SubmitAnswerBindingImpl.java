/*
 * Binds a QuestionHeader's answer and description into the answer field and label, and keeps the
 * included header binding in step. setHeader raises bit 2, invalidateAll sets bit 8, and a change
 * reported by the header raises bit 1. executeBindings snapshots and clears the bits under a lock
 * and reads the header only on bit 2 or 8. It hands the view model and header to the answer saver
 * on bit 2, 4 or 8, then always ends by running the header binding's own pass.
 */
package app.binding.submit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import answers.AnswerTextSaver;
import questions.QuestionHeader;
import adapters.BindingAdapters;

public final class SubmitAnswerBindingImpl extends SubmitAnswerBinding {
    public static final IncludedLayouts sIncludes;
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        sIncludes = includedLayouts;
        // The root in slot 0 includes the header layout, whose binding is placed in slot 4 of the
        // five-slot map.
        includedLayouts.setIncludes(0, new String[]{"submit_question_header"}, new int[]{4}, new int[]{R.layout.submit_question_header});
    }

    public SubmitAnswerBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, sIncludes, null));
    }

    // Receives the views mapped from the layout root.
    private SubmitAnswerBindingImpl(View view, Object[] bindings) {
        // Slot 1 is the input layout, 2 the edit text and 3 the label; bindings[0] is the root
        // LinearLayout, whose tag is cleared next.
        super(null, view, (TextInputEditText) bindings[2], (SubmitQuestionHeaderBinding) bindings[4], (TextInputLayout) bindings[1], (MaterialTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.editText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.headerBinding != null) {
            // Registering the header as a contained binding makes its rebind requests go through
            // this binding.
            setContainedBinding(this.headerBinding);
        }
        this.inputLayout.setTag(null);
        this.labelText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((SubmitQuestionHeaderBinding) object, fieldId);
    }

    private boolean onChangeHeaderBinding(SubmitQuestionHeaderBinding submitQuestionHeaderBinding, int fieldId) {
        // Only field id 0 marks bit 1 and counts as handled. Bit 1 is in neither mask that
        // executeBindings tests, so it makes a pass pending without repainting this layout's own
        // views.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included header observe lifecycle-aware data with the same
        // owner.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setHeader(QuestionHeader questionHeader) {
        this.header = questionHeader;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String answer;
        String description;
        boolean hasDescription;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuestionHeader questionHeader = this.header;
        SubmitAssessmentViewModel submitAssessmentViewModel = this.viewModel;
        // Mask 14 covers bits 2, 4 and 8, and mask 10 covers bits 2 and 8. After setHeader the
        // flags are 2, so both masks hit and every view below is updated.
        long headerOrViewModelMask = dirtyFlags & 14;
        if (headerOrViewModelMask == 0 || (dirtyFlags & 10) == 0) {
            answer = null;
            description = null;
            hasDescription = false;
        } else {
            if (questionHeader != null) {
                description = questionHeader.description;
                answer = questionHeader.answer;
            } else {
                answer = null;
                description = null;
            }
            // A null or empty description yields true, which the negation turns to false, hiding
            // the label. Only a non-empty description leaves hasDescription true.
            if (description != null) {
                hasDescription = description.isEmpty();
            } else {
                hasDescription = true;
            }
            hasDescription = !hasDescription;
        }
        if (headerOrViewModelMask != 0) {
            AnswerTextSaver.bindAnswer(submitAssessmentViewModel, questionHeader, this.inputLayout);
        }
        if ((dirtyFlags & 10) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, answer);
            BindingAdapters.setVisible(this.labelText, hasDescription);
            AnswerTextSaver.bindLabel(this.labelText, questionHeader, this.inputLayout);
        }
        // Runs on every pass so the header's own pending changes are flushed along with this
        // binding's.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the header has bits set.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidates the header too, so a full refresh repaints both layouts.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    // The question and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

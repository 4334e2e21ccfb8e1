/*
 * Fills an e-signature question row from an ESignatureQuestion: the signature field's text, the
 * label and the header. The constructor maps thirteen slots, passes the kept views to the base and
 * invalidates. setQuestion sets bit 1, notifies a property change and schedules a rebind.
 * executeBindings applies the question on bit 1 or 4 and installs the text watcher only on a bit-4
 * pass.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.di.TaggedDelegate;
import app.questionnaire.ESignatureQuestion;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SignatureFormBinding extends AbstractSignatureFormBinding {
    public static final SparseIntArray sViewsWithIds;
    public final TaggedDelegate delegate;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 to 12 come from these ids; slots 7, 10 and 12 are mapped but not passed to the
        // base.
        sparseIntArray.put(R.id.required_field_label, 5);
        sViewsWithIds.put(R.id.questionsCounter, 6);
        sViewsWithIds.put(R.id.tv_signature_header, 7);
        sViewsWithIds.put(R.id.add_signature_button, 8);
        sViewsWithIds.put(R.id.default_text_input_layout, 9);
        sViewsWithIds.put(R.id.e_signature_barrier, 10);
        sViewsWithIds.put(R.id.declarationAgreementTv, 11);
        sViewsWithIds.put(R.id.divider2, 12);
    }

    public SignatureFormBinding(View view) {
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private SignatureFormBinding(View view, Object[] bindings) {
        // The signature input is slot 4, a view found through its binding tag, while its input
        // layout is slot 9 from the id map.
        super(null, view, (MaterialButton) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[11], (TextInputLayout) bindings[9], (TextInputEditText) bindings[4], (AppCompatTextView) bindings[6], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.delegate = new TaggedDelegate(11, this);
        this.dirtyFlags = -1;
        this.container.setTag((Object) null);
        this.signatureInput.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.headerView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String title;
        String label;
        boolean required;
        String value;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ESignatureQuestion signatureQuestion = this.question;
        // Example: setQuestion(q) gives flags 1, so q's title, label, required flag and text are
        // read. With a null question all four stay null or false, and the views below are cleared.
        if ((dirtyFlags2 & 5) == 0 || signatureQuestion == null) {
            title = null;
            label = null;
            required = false;
            value = null;
        } else {
            title = signatureQuestion.getTitle();
            label = signatureQuestion.label;
            required = signatureQuestion.getRequired();
            value = signatureQuestion.getText();
        }
        if ((dirtyFlags2 & 5) != 0) {
            TextViewBindingAdapter.setText(this.signatureInput, value);
            TextViewBindingAdapter.setText(this.labelView, label);
            BindingAdapters.bindHeader(this.headerView, required, title);
        }
        if ((dirtyFlags2 & 4) != 0) {
            // Installed only after invalidateAll (bit 4), so a later setQuestion reapplies the
            // text without adding another watcher. The delegate is the listener notified on text
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.signatureInput, null, null, null, this.delegate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending bit 1; bit 4 alone still triggers the full refresh.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setQuestion(ESignatureQuestion question) {
        this.question = question;
        synchronized (this) {
            // ORing keeps a pending bit 4, so the first pass still installs the watcher even when
            // setQuestion runs before it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}

/*
 * Fills a phone-number question row from a PhoneNumberQuestion: the input's text and length cap,
 * the layout's character counter, the label and the header. setPhoneNumber stores the question and
 * sets bit 1, and invalidateAll sets bit 4. executeBindings takes the flags under the lock and
 * applies the question's values when either bit is set. It installs the text watcher only on a
 * bit-4 pass.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.di.TaggedDelegate;
import app.questionnaire.PhoneNumberQuestion;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PhoneInputBinding extends AbstractPhoneInputBinding {
    public static final SparseIntArray sViewsWithIds;
    public final TaggedDelegate delegate;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.required_field_label, 6);
        sViewsWithIds.put(R.id.questionsCounter, 7);
        sViewsWithIds.put(R.id.divider3, 8);
        sViewsWithIds.put(R.id.phone_title_label, 9);
    }

    public PhoneInputBinding(View view) {
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private PhoneInputBinding(View view, Object[] bindings) {
        super(view, (View) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[1], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (Object) null);
        // The delegate is created once and reused, so each bit-4 pass installs a watcher that
        // reports to this same object.
        this.delegate = new TaggedDelegate(12, this);
        this.dirtyFlags = -1;
        this.container.setTag((Object) null);
        this.phoneInput.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.phoneInputLayout.setTag((Object) null);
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
        String value = null;
        int maxChars;
        boolean hasMax;
        long dirtyFlags2;
        int maxLength = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneNumberQuestion phoneNumberQuestion = this.phoneNumber;
        // Mask 5 is bit 1 (setPhoneNumber) plus bit 4 (invalidateAll); either means the question's
        // values must be reapplied.
        long dirtyFlags3 = dirtyFlags2 & 5;
        if (dirtyFlags3 != 0) {
            if (phoneNumberQuestion != null) {
                title = phoneNumberQuestion.getTitle();
                label = phoneNumberQuestion.label;
                required = phoneNumberQuestion.getRequired();
                maxChars = phoneNumberQuestion.maxLength;
                value = phoneNumberQuestion.getText();
            } else {
                label = null;
                required = false;
                title = null;
                maxChars = 0;
            }
            // A maxLength of zero or less means no limit. Example: maxLength 15 gives a cap of 15
            // and a counter out of 15, while maxLength 0 gives a cap of Integer.MAX_VALUE and the
            // counter off.
            hasMax = maxChars > 0;
            if (dirtyFlags3 != 0) {
                dirtyFlags2 |= hasMax ? 16 : 8;
            }
        } else {
            label = null;
            required = false;
            title = null;
            maxChars = 0;
            hasMax = false;
        }
        if ((dirtyFlags2 & 5) != 0) {
            if (hasMax) {
                maxLength = maxChars;
            } else {
                maxLength = Integer.MAX_VALUE;
            }
        }
        if ((dirtyFlags2 & 5) != 0) {
            // The cap goes on before the text, so TextView's length filter also trims a stored
            // value longer than the cap.
            TextViewBindingAdapter.setMaxLength(this.phoneInput, maxLength);
            TextViewBindingAdapter.setText(this.phoneInput, value);
            this.phoneInputLayout.setCounterEnabled(hasMax);
            this.phoneInputLayout.setCounterMaxLength(maxChars);
            TextViewBindingAdapter.setText(this.labelView, label);
            BindingAdapters.bindHeader(this.headerView, required, title);
        }
        if ((dirtyFlags2 & 4) != 0) {
            // This runs only on a bit-4 pass, which follows invalidateAll, so the watcher is set
            // up on the first pass and not again for each new question. The delegate goes in as
            // the inverse-binding listener that the library's watcher calls when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.delegate);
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
            // Replaces the flags with bit 4, which covers both the value refresh and the watcher
            // setup.
            this.dirtyFlags = 4;
        }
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

    @Override
    public void setPhoneNumber(PhoneNumberQuestion phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            // ORs in bit 1, so a pending bit 4 from invalidateAll is kept and the watcher still
            // gets installed.
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }
}

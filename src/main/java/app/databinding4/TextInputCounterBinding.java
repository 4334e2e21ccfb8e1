/*
 * Fills an email question row from an EmailQuestion: the edit text's text and length cap, the
 * input layout's counter, the response label and the header. The constructor maps ten slots and
 * passes them to the base, and field initializers then alias the base's views under the names this
 * class reads. setQuestion stores the question in mItem and sets bit 1, and invalidateAll sets bit
 * 4. executeBindings applies the question on either bit and installs the text watcher only on a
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
import app.questionnaire.EmailQuestion;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextInputCounterBinding extends AbstractDateFieldBinding {
    public static final SparseIntArray sViewsWithIds;
    public final TaggedDelegate delegate;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.required_field_label, 6);
        sViewsWithIds.put(R.id.questionsCounter, 7);
        sViewsWithIds.put(R.id.divider4, 8);
        sViewsWithIds.put(R.id.textView, 9);
    }

    public TextInputCounterBinding(View view) {
        // Ten slots: 0 is the root, 1 to 5 come from binding tags, and 6 to 9 from the id map
        // above.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private TextInputCounterBinding(View view, Object[] bindings) {
        super(view, (View) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[1], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], null);
        this.delegate = new TaggedDelegate(10, this);
        this.dirtyFlags = -1L;
        // The alias fields such as container are initialized after super returns and before this
        // body runs, so they already hold the base's views here.
        this.container.setTag((Object) null);
        this.dateInputLayout.setTag((Object) null);
        this.dateEditText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.dateResponse.setTag((Object) null);
        this.dateHeader.setTag((Object) null);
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
        EmailQuestion question = this.mItem;
        // Mask 5 joins bit 1 from setQuestion and bit 4 from invalidateAll.
        long dirtyFlags3 = dirtyFlags2 & 5;
        if (dirtyFlags3 != 0) {
            if (question != null) {
                title = question.getTitle();
                label = question.label;
                required = question.getRequired();
                maxChars = question.maxLength;
                value = question.getText();
            } else {
                label = null;
                required = false;
                title = null;
                maxChars = 0;
            }
            // Example: maxLength 40 gives a cap of 40 and a counter showing up to 40. A maxLength
            // of 0, or no question, gives a cap of Integer.MAX_VALUE with the counter off.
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
            dateInputLayout.setCounterEnabled(hasMax);
            dateInputLayout.setCounterMaxLength(maxChars);
            // The cap is set before the text, so TextView's length filter applies to the stored
            // value too.
            TextViewBindingAdapter.setMaxLength(this.dateEditText, maxLength);
            TextViewBindingAdapter.setText(this.dateEditText, value);
            TextViewBindingAdapter.setText(this.dateResponse, label);
            BindingAdapters.bindHeader(this.dateHeader, required, title);
        }
        if ((dirtyFlags2 & 4) != 0) {
            // This runs only on a bit-4 pass, so the watcher is added once after invalidateAll and
            // not again for each new question. The delegate is the listener the library's watcher
            // calls on each text change.
            TextViewBindingAdapter.setTextWatcher(this.dateEditText, null, null, null, this.delegate);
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
            // Bit 4 alone makes the next pass reapply the question and install the watcher.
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

    // The tagged views under the names this binding reads them by (the base's names, same slots 1 to 4).
    public final ConstraintLayout container = questionContainer;
    public final TextInputLayout dateInputLayout = answerInputLayout;
    public final TextView dateResponse = tvItemTitle;
    public final TextView dateHeader = questionTitle;

    /** The row's question (the layout's item variable): bit 1, so the next pass refreshes its views. */
    @Override
    public void setQuestion(EmailQuestion question) {
        // Stored in the base's mItem, the field executeBindings reads.
        this.mItem = question;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }
}

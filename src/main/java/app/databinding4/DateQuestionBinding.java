/*
 * Binds a DateTimeQuestion to the date question layout. Untagged views are located by id through
 * viewIds, setItem marks bit 0x1 and invalidateAll bit 0x4. executeBindings writes the question's
 * date into the edit text, its title into tvItemTitle, and its required flag and id through
 * FormBindingAdapters.bindRequired onto tvQuestionTitle; on a full rebind it also attaches a text
 * watcher to the edit text with mOldDateValueAttrChanged as its text-changed listener.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import app.questionnaire.DateTimeQuestion;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DateQuestionBinding extends AbstractDateInputBinding {

    /**
     * Maps view ids to slots 5 to 9 of the bindings array, after the tagged views at slots 0 to 4;
     * mapBindings fills these slots by id.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.branelor.sanardo.R.id.required_field_label, 5);
        viewIds.put(com.branelor.sanardo.R.id.questionsCounter, 6);
        viewIds.put(com.branelor.sanardo.R.id.date_header, 7);
        viewIds.put(com.branelor.sanardo.R.id.date_input_layout, 8);
        viewIds.put(com.branelor.sanardo.R.id.divider, 9);
    }
    public final app.di.TaggedDelegate mOldDateValueAttrChanged;

    public DateQuestionBinding(View root) {
        // 10 slots: five tagged views plus the five id-mapped ones in viewIds.
        this(root, mapBindings(null, root, 10, null, viewIds));
    }
    private DateQuestionBinding(View root, Object[] bindings) {
        // Slot 5, the required_field_label view, becomes separator; slot 1 is the inner
        // ConstraintLayout and slot 0 the outer one; the binding component goes last as null.
        super(root
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , null
            );
        // Created before invalidateAll, so it exists when the scheduled first bind attaches the
        // watcher.
        this.mOldDateValueAttrChanged = new app.di.TaggedDelegate(8, this);
        this.root.setTag(null);
        this.dateEditText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tvItemTitle.setTag(null);
        this.tvQuestionTitle.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDateValue = null;
        DateTimeQuestion item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemId = null;
        boolean itemBoolean = false;

        // Example: setItem sets 0x1, and 0x1 & 0x5 is nonzero, so the fields are re-read; a null
        // item yields null texts and required false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.dateValue
                    itemDateValue = item.getDate();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.id
                    itemId = item.getId();
                    // read item.required
                    itemBoolean = item.getRequired();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.dateEditText, itemDateValue);
            TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
            app.forms.FormBindingAdapters.bindRequired(this.tvQuestionTitle, itemBoolean, itemId);
        }
        // The watcher is attached only on a full rebind (bit 0x4); a plain setItem leaves the one
        // already on the view in place.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.dateEditText, null, null, null, mOldDateValueAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }

    @Override
    public void setItem(DateTimeQuestion item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}

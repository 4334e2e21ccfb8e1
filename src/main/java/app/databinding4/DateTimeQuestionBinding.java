/*
 * Binds a DateTimeQuestion to the date-and-time question layout. Untagged views are found through
 * viewIds, setItem marks bit 0x1 and invalidateAll bit 0x4. executeBindings writes the question's
 * time into timeEditText, its title into tvItemTitle and its required flag and id through
 * FormBindingAdapters.bindRequired onto tvQuestionTitle; on a full rebind it also attaches a text
 * watcher to timeEditText with mOldTimeValueAttrChanged as its text-changed listener.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import app.questionnaire.DateTimeQuestion;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DateTimeQuestionBinding extends AbstractDateTimeInputBinding {

    /**
     * Assigns the nine untagged views slots 5 to 13 of the bindings array; slots 0 to 4 come from
     * layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.branelor.sanardo.R.id.required_field_label, 5);
        viewIds.put(com.branelor.sanardo.R.id.questionsCounter, 6);
        viewIds.put(com.branelor.sanardo.R.id.date_header, 7);
        viewIds.put(com.branelor.sanardo.R.id.guideline, 8);
        viewIds.put(com.branelor.sanardo.R.id.date_input_layout, 9);
        viewIds.put(com.branelor.sanardo.R.id.date_response, 10);
        viewIds.put(com.branelor.sanardo.R.id.time_header, 11);
        viewIds.put(com.branelor.sanardo.R.id.time_input_layout, 12);
        viewIds.put(com.branelor.sanardo.R.id.divider, 13);
    }
    public final app.di.TaggedDelegate mOldTimeValueAttrChanged;

    public DateTimeQuestionBinding(View root) {
        // 14 slots in all: the five tagged views plus the nine in viewIds.
        this(root, mapBindings(null, root, 14, null, viewIds));
    }
    private DateTimeQuestionBinding(View root, Object[] bindings) {
        // Here the binding component (null) comes first; slot 10, date_response, becomes
        // dateEditText, tagged slot 4 becomes timeEditText, and slots 9 and 12 supply the date and
        // time input layouts.
        super(null, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Assigned in the constructor because the field is final; the first scheduled bind then
        // hands it to the time field's watcher.
        this.mOldTimeValueAttrChanged = new app.di.TaggedDelegate(9, this);
        this.root.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.timeEditText.setTag(null);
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
        boolean itemBoolean = false;
        java.lang.String itemTimeValue = null;
        java.lang.String itemTitle = null;
        DateTimeQuestion item = mItem;
        java.lang.String itemId = null;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 is 0x4, so a full rebind also re-reads
        // the item; with no item set, all texts become null and required false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.required
                    itemBoolean = item.getRequired();
                    // read item.timeValue
                    itemTimeValue = item.getTime();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.id
                    itemId = item.getId();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.timeEditText, itemTimeValue);
            TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
            app.forms.FormBindingAdapters.bindRequired(this.tvQuestionTitle, itemBoolean, itemId);
        }
        // Attached only on a full rebind; later setItem calls keep the existing watcher on
        // timeEditText.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.timeEditText, null, null, null, mOldTimeValueAttrChanged);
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
        // mItem is written before the lock is taken, so a bind that reads this bit under the same
        // lock also sees the new reference.
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}

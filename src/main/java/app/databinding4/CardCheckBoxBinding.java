/*
 * Renders one AnswerOption into a MaterialCheckBox inside a MaterialCardView. setItem stores the
 * option and marks bit 0x1, and invalidateAll marks bit 0x4; executeBindings takes and clears
 * those bits under the lock and, when either is set, copies the option's selected state and title
 * onto the checkbox.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.AnswerOption;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardCheckBoxBinding extends AbstractCardCheckBoxBinding {

    public CardCheckBoxBinding(View root) {
        // mapBindings collects the two tagged views: the card at slot 0 and the checkbox at slot
        // 1.
        this(root, mapBindings(null, root, 2, null, null));
    }
    private CardCheckBoxBinding(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            );
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        this.customCheckboxDate.setTag(null);
        // Registers this instance on the root so DataBindingUtil lookups of this view return it.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerOption item = mItem;

        boolean itemBoolean = false;
        java.lang.String itemTitle = null;

        // 0x5 covers the item bit 0x1 and the full-rebind bit 0x4; a null item leaves the checkbox
        // unchecked with null text.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.checked
                itemBoolean = item.isSelected();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setChecked(this.customCheckboxDate, itemBoolean);
            TextViewBindingAdapter.setText(this.customCheckboxDate, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }

    @Override
    public void setItem(AnswerOption item) {
        // Only the reference is tracked: later changes to the option's selected state or title
        // reach the checkbox only after another setItem or invalidateAll.
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}

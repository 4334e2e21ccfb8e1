/*
 * Binds have_question_view: isExpanded shows or hides the question field and the send button, and
 * textLength enables the send button and fills charCount. Each setter stores its value, sets its
 * own dirty bit and asks for a rebind. executeBindings then runs only the groups whose bit, or the
 * invalidateAll bit 0x4, is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelor.sanardo.R;

public final class HaveQuestionViewBindingImpl extends HaveQuestionViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only three views are found by id; the question field and send button at indices 1 and 2
        // are placed without an entry here, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.char_count, 5);
    }

    // flag 0 (0x1L): isExpanded, flag 1 (0x2L): textLength, flag 2 (0x4L): null
    private long mDirtyFlags = -1;

    public HaveQuestionViewBindingImpl(DataBindingComponent component, View root) {
        // Six slots: the root at 0, etQuestionText 1, btnSend 2, tvTitle 3, ivArrow 4 and
        // charCount 5.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private HaveQuestionViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base takes btnSend first, so bindings[2] comes before bindings[1]; the argument
        // order follows the base's parameters, not the indices.
        super(component, root, 0, (Button) bindings[2], (EditText) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        btnSend.setTag(null);
        etQuestionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit both masks in executeBindings include, so after invalidateAll both
            // groups run even though neither variable bit is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so the two variables are set only through their typed setters.
        return false;
    }

    @Override
    public void setIsExpanded(Boolean isExpanded) {
        mIsExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTextLength(Integer textLength) {
        mTextLength = textLength;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: flags 0x1 give 0x1 & 0x5 = 1, so this group runs; a null isExpanded unboxes
            // to false and hides both views.
            int visibility = safeUnbox(mIsExpanded) ? View.VISIBLE : View.GONE;
            etQuestionText.setVisibility(visibility);
            btnSend.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null or zero length disables send, and charCount then shows 0; only the textLength
            // bit or 0x4 reaches this group.
            btnSend.setEnabled(safeUnbox(mTextLength) > 0);
            charCount.setText(String.valueOf(safeUnbox(mTextLength)));
        }
    }
}

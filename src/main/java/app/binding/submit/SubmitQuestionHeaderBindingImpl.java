/*
 * Puts a Question and a question count onto a header row of text views. setHeader and setCount
 * each store their value, set their own dirty bit and ask for a rebind. invalidateAll replaces the
 * mask with the full-rebind bit. executeBindings takes the mask and clears it under the lock, then
 * writes the title, the points text and the position counter when a header is set. The constructor
 * maps the five views, clears their tags, registers itself on the root and asks for the first full
 * bind.
 */
package app.binding.submit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

import questions.Question;

/**
 * Compiled binding of submit_question_header, the header the turn-in question rows include. It
 * shows the question's title, points and position of the question count the rows set; the badge
 * stays as the layout leaves it.
 */
public final class SubmitQuestionHeaderBindingImpl extends SubmitQuestionHeaderBinding {

    /**
     * Bits are 0x1 header, 0x2 count and 0x4 full rebind. The field starts at -1 so every bit is
     * set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SubmitQuestionHeaderBindingImpl(View root) {
        // Five slots: slot 0 is the root layout and slots 1 to 4 are the text views, in the order
        // the private constructor passes them to the super constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private SubmitQuestionHeaderBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.pointsText.setTag(null);
        this.badgeText.setTag(null);
        this.counterText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 lies inside the 0x7 mask executeBindings tests, so
            // the earlier bits are not needed.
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
        return false;
    }

    @Override
    public void setHeader(Question header) {
        this.mHeader = header;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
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
            // The mask is cleared inside the lock, so a setter called while the bind runs sets a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        // With a null header nothing is written and the views keep their last text. Any pending
        // bit rewrites all three views, so a count-only change also rewrites the title and points.
        Question header = mHeader;
        // The question's title, its points and its place among the count (e.g. "1 of 2").
        if ((dirtyFlags & 0x7L) != 0 && header != null) {
            this.titleText.setText(header.getTitle());
            String points = header.getPoints();
            // Empty points give blank text. Otherwise the string is parsed as the plural quantity
            // and also filled in as the format argument, so "3" picks the quantity-3 form with 3
            // in it. A non-numeric value throws NumberFormatException.
            this.pointsText.setText(points.isEmpty() ? "" : this.pointsText.getResources().getQuantityString(R.plurals.points, Integer.parseInt(points), points));
            // The counter stays blank until a count is set and the position is non-empty. The
            // position is parsed as an int, so it must be numeric.
            if (mCount != null && !header.getPosition().isEmpty()) {
                this.counterText.setText(this.counterText.getResources().getString(R.string.question_counter, Integer.parseInt(header.getPosition()), mCount));
            } else {
                this.counterText.setText("");
            }
        }
    }
}

/*
 * Binds calendar_view with no expressions. Each view id maps to a slot in the bindings array, and
 * the views are handed to the base constructor; the dirty-flag methods only track whether a rebind
 * is pending. setViewmodel stores the model without setting a flag or asking for a rebind, and
 * executeBindings writes to no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.calendar.CalendarViewModel;
import com.branelor.sanardo.R;

/** The calendar view's layout; the view itself fills the texts and the pager, so nothing is bound here. */
public final class CalendarViewBindingImpl extends CalendarViewBinding {
    /**
     * Maps each view id to its index in the array mapBindings fills; index 0 is the root, so the
     * indices start at 1 and the array size passed is 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cal_month, 1);
        sViewsWithIds.put(R.id.calendar_range, 2);
        sViewsWithIds.put(R.id.sun, 3);
        sViewsWithIds.put(R.id.mon, 4);
        sViewsWithIds.put(R.id.tue, 5);
        sViewsWithIds.put(R.id.wed, 6);
        sViewsWithIds.put(R.id.thu, 7);
        sViewsWithIds.put(R.id.fri, 8);
        sViewsWithIds.put(R.id.sat, 9);
        sViewsWithIds.put(R.id.calendar_list, 10);
        sViewsWithIds.put(R.id.calendar_list_error, 11);
    }

    /**
     * Starts at -1 (every bit set) so the binding counts as pending until invalidateAll in the
     * constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    public CalendarViewBindingImpl(View root) {
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private CalendarViewBindingImpl(View root, Object[] bindings) {
        // The casts follow the indices in sViewsWithIds, so changing one means changing the other;
        // index 0 is the root, whose tag is cleared next.
        super(null, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (ViewPager2) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this object lets DataBindingUtil return this binding for the view
        // later instead of making another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewmodel(CalendarViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only value set here; any non-zero value keeps hasPendingBindings true until
            // executeBindings zeroes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the viewmodel can be stored only through the typed
        // setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}

/*
 * Builds the athletics screen's views into AthleticsBinding with no binding expressions. The
 * constructor fills an array with the layout's views, placed by the slots in sViewsWithIds. The
 * dirty flag is set and cleared but never read for binding, so executeBindings writes to no view.
 * setVariable and onFieldChange refuse every input.
 */
package athletics;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.branelor.sanardo.R;

/**
 * The athletics screen's binding (athletics_fragment): every view is found by id and none is bound
 * by an expression, so there is nothing to execute; the view model is a plain field the fragment sets.
 */
public final class AthleticsBindingImpl extends AthleticsBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so these
     * run 1 to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.athletics_menu, 2);
        sViewsWithIds.put(R.id.filter_title, 3);
        sViewsWithIds.put(R.id.schedule_title, 4);
        sViewsWithIds.put(R.id.day_of_month_button, 5);
        sViewsWithIds.put(R.id.layout_framework, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_state, 8);
        sViewsWithIds.put(R.id.loading_state, 9);
        sViewsWithIds.put(R.id.error_state, 10);
        sViewsWithIds.put(R.id.menu_overlay, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only bit 1.
     */
    public long mDirtyFlags = -1L;

    public AthleticsBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private AthleticsBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2],
                (View) bindings[5], (View) bindings[8], (View) bindings[10], (TextView) bindings[3],
                (ViewGroup) bindings[6], (View) bindings[9], (View) bindings[11], (RecyclerView) bindings[7],
                (MaterialToolbar) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variable is accepted, so viewModel changes only by assigning the field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

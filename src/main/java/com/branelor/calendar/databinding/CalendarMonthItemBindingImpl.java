/*
 * Binds the month item layout, whose one mapped view is a RecyclerView handed to the parent
 * binding. It has no variables or observed fields, so a rebind only clears the dirty flag:
 * invalidateAll sets the flag and requests a rebind, and executeBindings resets it.
 */
package com.branelor.calendar.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;

/** A month's page; it binds no variables, the month adapter fills its grid. */
public final class CalendarMonthItemBindingImpl extends CalendarMonthItemBinding {
    /**
     * Starts as -1 so pending bindings already show before the constructor's invalidateAll runs.
     * Under the lock, 1 means dirty and 0 means clean.
     */
    public long dirtyFlags = -1L;

    public CalendarMonthItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private CalendarMonthItemBindingImpl(View root, Object[] bindings) {
        super(null, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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

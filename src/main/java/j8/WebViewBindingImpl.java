/*
 * Binds a webview_fragment layout that has no variables. The constructor finds the root, toolbar
 * and web view in one pass and tags the root with this binding. A single dirty flag is the only
 * state, so a rebind does nothing but clear it.
 */
package j8;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branelor.sanardo.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class WebViewBindingImpl extends WebViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The values are slots in the array that mapBindings fills: slot 0 is the root, slot 1 the
        // toolbar, slot 2 the web view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    private long mDirtyFlags = -1;

    public WebViewBindingImpl(DataBindingComponent component, View root) {
        // The array size 3 covers the root and the two views with ids.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialToolbar) bindings[1], (WebView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // This tag is how DataBindingUtil finds the binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only marks the binding clean, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}

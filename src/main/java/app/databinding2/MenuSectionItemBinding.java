/*
 * Base binding for a menu section row that exposes no views or variables; both constructors
 * register zero observable slots.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MenuSectionItemBinding extends ViewDataBinding {
    public MenuSectionItemBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public MenuSectionItemBinding(Object obj, View view, int i) {
        super(obj, view, 0);
    }
}

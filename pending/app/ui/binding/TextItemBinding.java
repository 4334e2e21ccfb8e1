package app.ui.binding;

import android.view.View;

import androidx.databinding.r_2;

import app.home.sections.IdentifiedName;

/**
 * Base binding for a single text row bound to one item.
 */
public abstract class TextItemBinding extends r_2 {
    public static final int NONE;
    public IdentifiedName item;

    static {
        NONE = 0;
    }

    public TextItemBinding(View root, Object bindingComponent) {
        super(0, root, bindingComponent);
    }
}

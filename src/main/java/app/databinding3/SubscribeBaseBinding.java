/*
 * Declares an abstract binding that keeps a layout's MaterialButton and RecyclerView and reserves
 * no observable slots.
 */
package app.databinding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.ViewDataBinding;

public abstract class SubscribeBaseBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public static final int UNUSED_FLAG;

    static {
        UNUSED_FLAG = 0;
    }

    public SubscribeBaseBinding(Object dataBindingComponent,View view,MaterialButton button,RecyclerView recyclerView) {
        // With 0 slots, no LiveData can mark a subclass dirty; only explicit invalidation can.
        super(dataBindingComponent, view, 0);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}

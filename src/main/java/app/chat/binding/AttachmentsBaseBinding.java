/*
 * Abstract data binding for a screen with a toolbar above a RecyclerView; a subclass locates the
 * views and passes both here, and zero is given as the count of observed fields.
 */
package app.chat.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentsBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public AttachmentsBaseBinding(Object component, View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}

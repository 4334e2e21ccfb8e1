package app.chat.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the members screen binding; it holds the list and the toolbar, with no observed fields.
 */
public abstract class MembersBaseBinding extends androidx.databinding.r_2 {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public MembersBaseBinding(Object component, View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(0, root, component);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}

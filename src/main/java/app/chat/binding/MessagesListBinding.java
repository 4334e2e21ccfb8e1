package app.chat.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesListViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The threads list screen (messages_list_fragment): the list of threads and the button that
 * starts a new one, with the screen's view model.
 */
public abstract class MessagesListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FloatingActionButton sendButton;
    protected MessagesListViewModel mViewModel;

    protected MessagesListBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView,
                                  FloatingActionButton sendButton) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(MessagesListViewModel viewModel);

    public MessagesListViewModel getViewModel() {
        return mViewModel;
    }

    /** The threads list, under the name the paged observer posts its scroll to. */
    public RecyclerView getMessagesList() {
        return recyclerView;
    }
}

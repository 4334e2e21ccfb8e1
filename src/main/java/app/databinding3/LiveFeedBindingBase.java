/*
 * Holds the live feed screen's toolbar, list, refresh layout and empty-state text, together with
 * the LiveFeedViewModel. LiveFeedBindingImpl supplies the views and runs the binding, and the base
 * declares three observed data slots.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.live_feed.ui.LiveFeedViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class LiveFeedBindingBase extends ViewDataBinding {

    public final Toolbar toolbar;

    public final RecyclerView rvLiveFeedList;

    public final SwipeRefreshLayout srlLiveFeedFragment;

    public final MaterialTextView tvEmpty;

    /**
     * Read by each binding pass and by the refresh callback; when it is null the pass shows no
     * title or subtitle and a refresh does nothing.
     */
    public LiveFeedViewModel viewModel;

    public LiveFeedBindingBase(View v_View, Toolbar toolbar_Toolbar, RecyclerView rvLiveFeedList_RecyclerView, SwipeRefreshLayout srlLiveFeedFragment_SwipeRefreshLayout, MaterialTextView tvEmpty_MaterialTextView, Object o_File) {
        super(o_File, v_View, 3);
        this.toolbar = toolbar_Toolbar;
        this.rvLiveFeedList = rvLiveFeedList_RecyclerView;
        this.srlLiveFeedFragment = srlLiveFeedFragment_SwipeRefreshLayout;
        this.tvEmpty = tvEmpty_MaterialTextView;
    }

    /** The feed's list under the name LiveFeedFragment uses. */
    public RecyclerView getFeedList() {
        return rvLiveFeedList;
    }
}

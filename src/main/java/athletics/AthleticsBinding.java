package athletics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.media.athletics.ui.AthleticsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base binding of the athletics screen (athletics_fragment), with the views AthleticsFragment and
 * its observer lambdas (FragmentActionLambda) read: the scores list, its empty, loading and error
 * states, the schedule toolbar with the day-of-month button, the menu toolbar with its overlay,
 * the filter title, and the app bar.
 */
public abstract class AthleticsBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar athleticsMenu;
    public final View dayOfMonthButton;
    public final View emptyState;
    public final View errorState;
    public final TextView filterTitle;
    public final ViewGroup layoutFramework;
    public final View loadingState;
    public final View menuOverlay;
    public final RecyclerView recyclerView;
    public final MaterialToolbar scheduleTitle;
    public AthleticsViewModel viewModel;

    protected AthleticsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, MaterialToolbar athleticsMenu, View dayOfMonthButton, View emptyState, View errorState, TextView filterTitle, ViewGroup layoutFramework, View loadingState, View menuOverlay, RecyclerView recyclerView, MaterialToolbar scheduleTitle) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.athleticsMenu = athleticsMenu;
        this.dayOfMonthButton = dayOfMonthButton;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.filterTitle = filterTitle;
        this.layoutFramework = layoutFramework;
        this.loadingState = loadingState;
        this.menuOverlay = menuOverlay;
        this.recyclerView = recyclerView;
        this.scheduleTitle = scheduleTitle;
    }
}

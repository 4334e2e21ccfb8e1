package dining.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Resource2;
import com.branelor.media.dining.ui.DiningViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Base of the dining screen's binding (dining_fragment): the views DiningFragmentBindingImpl hands
 * over, in its order, and the view model and load state it binds. Four observed sources: the
 * paging data, the section's title, the school's name and the day's menus.
 */
public abstract class DiningFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatButton bDiningDisclaimer;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView menusRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView breakfastText;
    @NonNull
    public final TextView breakfastLabel;
    @NonNull
    public final TextView dinnerText;
    @NonNull
    public final TextView dinnerLabel;
    @NonNull
    public final TextView lunchText;
    @NonNull
    public final TextView lunchLabel;
    @NonNull
    public final MaterialTextView emptyText;
    @NonNull
    public final View divider;
    @Nullable
    public DiningViewModel mViewModel;
    @Nullable
    public Resource2 mState;

    protected DiningFragmentBinding(Object component, View root, AppBarLayout appBarLayout, AppCompatButton bDiningDisclaimer,
            ConstraintLayout menuLayout, NestedScrollView scrollView, RecyclerView menusRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
            MaterialToolbar toolbar, TextView breakfastText, TextView breakfastLabel, TextView dinnerText, TextView dinnerLabel,
            TextView lunchText, TextView lunchLabel, MaterialTextView emptyText, View divider) {
        super(component, root, 4);
        this.appBarLayout = appBarLayout;
        this.bDiningDisclaimer = bDiningDisclaimer;
        this.menuLayout = menuLayout;
        this.scrollView = scrollView;
        this.menusRecyclerView = menusRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.breakfastText = breakfastText;
        this.breakfastLabel = breakfastLabel;
        this.dinnerText = dinnerText;
        this.dinnerLabel = dinnerLabel;
        this.lunchText = lunchText;
        this.lunchLabel = lunchLabel;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable DiningViewModel viewModel);

    @Nullable
    public DiningViewModel getViewModel() {
        return mViewModel;
    }

    /** The toolbar's profile card (cv_profile); a tap opens the sections menu. Set by the Impl after the base's views. */
    @NonNull
    public MaterialCardView cvProfile;
}

/*
 * Declares the abstract binding for one dining menu row. The constructor receives the row's three
 * TextViews and its divider. Subclasses implement the four setters, which store the item, the view
 * model and the two text styles in the public fields that the getters return. inflate builds the
 * row from the dining_list_item layout. The 1 passed to the ViewDataBinding constructor is the
 * number of observable fields the binding can watch.
 */
package dining.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.dining.ui.DiningViewModel;

import app.assessment.network.Menu;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class DiningBinding extends ViewDataBinding {
    public static final int sDefaultIndex;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final View divider;
    /**
     * Each getter returns these four fields as a subclass setter last stored them, so all four
     * read null until something is set.
     */
    public Menu mItem;
    public Integer mTextStyleInactive;
    public Integer mTextStyleActive;
    public DiningViewModel mViewModel;

    public abstract void setActiveTextStyle(@Nullable final Integer activeTextStyle);

    public abstract void setInactiveTextStyle(@Nullable final Integer inactiveTextStyle);

    static {
        sDefaultIndex = 0;
    }

    public DiningBinding(@Nullable final Object component, @NonNull final View root, @NonNull final TextView titleView, @NonNull final TextView subtitleView, @NonNull final TextView detailView, @NonNull final View divider) {
        super(component, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.divider = divider;
    }

    /** The menu row (dining_list_item). */
    @NonNull
    public static DiningBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // root supplies the layout parameters and becomes the parent only when attachToRoot is
        // true; the null last argument means no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dining_list_item, root, attachToRoot, null);
    }

    public abstract void setViewModel(@Nullable final DiningViewModel viewModel);

    public abstract void setItem(@Nullable final Menu item);

    @Nullable
    public DiningViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Menu getItem() {
        return mItem;
    }

    @Nullable
    public Integer getActiveTextStyle() {
        return mTextStyleActive;
    }

    @Nullable
    public Integer getInactiveTextStyle() {
        return mTextStyleInactive;
    }
}

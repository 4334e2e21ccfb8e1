/*
 * Holds typed references to the home feed screen's views, plus the HomeViewModel that the binding
 * pass reads. The constructor only stores the views it is given. HomeFeedBindingImpl finds those
 * views in the inflated layout, passes them in a fixed order, and does all the observing and view
 * updates. The base declares five observed data slots, which the implementation fills with the
 * view model's five LiveData sources.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.home.ui.HomeViewModel;
import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class HomeFeedBindingBase extends ViewDataBinding {

    /**
     * The binding pass shows this section or sets it to GONE, depending on whether the feed menu's
     * breakfast text is empty.
     */
    public final ConstraintLayout clFeed;

    /**
     * Visibility follows whether the feed menu's dinner text is empty, just as clDining's follows
     * its lunch text.
     */
    public final ConstraintLayout clNextEvents;

    /**
     * Its visibility is handed to BindingAdapters.bindVisibility together with the event trigger's
     * Boolean value.
     */
    public final ConstraintLayout clMenu;

    public final ConstraintLayout clDining;

    public final ConstraintLayout clHomePermissionHolder;

    public final ImageView ivAppbarOrganizationLogo;

    public final PermissionEmbedded phHomeFragmentTopSide;

    public final PermissionEmbedded phHomeFragmentBelowSide;

    public final RecyclerView rvValsaLinFeedList;

    /**
     * Handed to setGone, together with tlNextEventsTabs, with a flag that is true when the
     * notifications list is empty or missing.
     */
    public final RecyclerView rvValsaLinEventList;

    public final SwipeRefreshLayout srlHomeFeedFragment;

    public final TabLayout tlNextEventsTabs;

    public final MaterialToolbar toolbar;

    public final MaterialTextView tvValsaLinFeedTitle;

    public final MaterialTextView tvValsaLinEventsTitle;

    public final MaterialTextView tvValsaLinMenuTitle;

    public final MaterialTextView tvValsaLinBreakfastLabel;

    public final MaterialTextView tvValsaLinLunchLabel;

    /**
     * Read once at the start of each binding pass; when it is null every source counts as null, so
     * list counts become 0 and texts become null.
     */
    public HomeViewModel viewModel;

    public HomeFeedBindingBase(Object o_File, View v_View, ConstraintLayout clFeed_ConstraintLayout, ConstraintLayout clNextEvents_ConstraintLayout, ConstraintLayout clMenu_ConstraintLayout, ConstraintLayout clDining_ConstraintLayout, ConstraintLayout clHomePermissionHolder_ConstraintLayout, ImageView ivAppbarOrganizationLogo_ImageView, PermissionEmbedded phHomeFragmentTopSide_PermissionEmbedded, PermissionEmbedded phHomeFragmentBelowSide_PermissionEmbedded, RecyclerView rvValsaLinFeedList_RecyclerView, RecyclerView rvValsaLinEventList_RecyclerView, SwipeRefreshLayout srlHomeFeedFragment_SwipeRefreshLayout, TabLayout tlNextEventsTabs_TabLayout, MaterialToolbar toolbar_MaterialToolbar, MaterialTextView tvValsaLinFeedTitle_MaterialTextView, MaterialTextView tvValsaLinEventsTitle_MaterialTextView, MaterialTextView tvValsaLinMenuTitle_MaterialTextView, MaterialTextView tvValsaLinBreakfastLabel_MaterialTextView, MaterialTextView tvValsaLinLunchLabel_MaterialTextView) {
        // The 5 is the number of observed data slots; the implementation registers LiveData in
        // slots 0 to 4.
        super(o_File, v_View, 5);
        this.clFeed = clFeed_ConstraintLayout;
        this.clNextEvents = clNextEvents_ConstraintLayout;
        this.clMenu = clMenu_ConstraintLayout;
        this.clDining = clDining_ConstraintLayout;
        this.clHomePermissionHolder = clHomePermissionHolder_ConstraintLayout;
        this.ivAppbarOrganizationLogo = ivAppbarOrganizationLogo_ImageView;
        this.phHomeFragmentTopSide = phHomeFragmentTopSide_PermissionEmbedded;
        this.phHomeFragmentBelowSide = phHomeFragmentBelowSide_PermissionEmbedded;
        this.rvValsaLinFeedList = rvValsaLinFeedList_RecyclerView;
        this.rvValsaLinEventList = rvValsaLinEventList_RecyclerView;
        this.srlHomeFeedFragment = srlHomeFeedFragment_SwipeRefreshLayout;
        this.tlNextEventsTabs = tlNextEventsTabs_TabLayout;
        this.toolbar = toolbar_MaterialToolbar;
        this.tvValsaLinFeedTitle = tvValsaLinFeedTitle_MaterialTextView;
        this.tvValsaLinEventsTitle = tvValsaLinEventsTitle_MaterialTextView;
        this.tvValsaLinMenuTitle = tvValsaLinMenuTitle_MaterialTextView;
        this.tvValsaLinBreakfastLabel = tvValsaLinBreakfastLabel_MaterialTextView;
        this.tvValsaLinLunchLabel = tvValsaLinLunchLabel_MaterialTextView;
    }
}

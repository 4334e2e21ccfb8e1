/*
 * Holds the views of a tabbed feed header together with a header model, a tab item and an image
 * click function. Subclasses must implement setTabViewModel and setClickFunction, and getters hand
 * the views and the header model to other bindings. The constructor declares no observed data
 * slots, so updates come only through those setters or direct field use.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

import app.click.ImageClickListener;
import header.HeaderModel;
import feed.LiveFeedItem;

public abstract class TabbedHeaderBindingBase extends ViewDataBinding {

    public final ImageView ivTabbedFeedHeaderTabIcon;

    public static final int SPACER = 0;

    public final ConstraintLayout clTabbedFeedHeaderTabHolder;

    public final TabLayout tlTabbedFeedHeaderTabs;

    public final TextView tvTabbedFeedHeaderTabTitle;

    public final ExpandableTextView tvTabbedFeedHeaderTabDescription;

    public final TextView tvTabbedFeedHeaderTabAction;

    public final ViewPager2 vp2TabbedFeedHeaderPager;

    /**
     * Public and mutable; getHeaderModel returns whatever is stored at call time, including null.
     */
    public HeaderModel headerViewModel;

    public LiveFeedItem tabViewModel;

    public TabbedHeaderBindingBase(Object o_File, View v_View, ImageView ivTabbedFeedHeaderTabIcon_ImageView, ConstraintLayout clTabbedFeedHeaderTabHolder_ConstraintLayout, TabLayout tlTabbedFeedHeaderTabs_TabLayout, TextView tvTabbedFeedHeaderTabTitle_TextView, ExpandableTextView tvTabbedFeedHeaderTabDescription_ExpandableTextView, TextView tvTabbedFeedHeaderTabAction_TextView, ViewPager2 vp2TabbedFeedHeaderPager_ViewPager2) {
        // 0 observed slots: this base registers no LiveData of its own.
        super(o_File, v_View, 0);
        this.ivTabbedFeedHeaderTabIcon = ivTabbedFeedHeaderTabIcon_ImageView;
        this.clTabbedFeedHeaderTabHolder = clTabbedFeedHeaderTabHolder_ConstraintLayout;
        this.tlTabbedFeedHeaderTabs = tlTabbedFeedHeaderTabs_TabLayout;
        this.tvTabbedFeedHeaderTabTitle = tvTabbedFeedHeaderTabTitle_TextView;
        this.tvTabbedFeedHeaderTabDescription = tvTabbedFeedHeaderTabDescription_ExpandableTextView;
        this.tvTabbedFeedHeaderTabAction = tvTabbedFeedHeaderTabAction_TextView;
        this.vp2TabbedFeedHeaderPager = vp2TabbedFeedHeaderPager_ViewPager2;
    }

    /**
     * Subclasses decide how a new tab item reaches tabViewModel and the views.
     */
    public abstract void setTabViewModel(LiveFeedItem tabViewModel);

    // The media carousel's binding (MediaCarouselBinding) reads the views and the header model by
    // these names and sets the click function its images report to.
    public ImageView getHeaderIcon() { return ivTabbedFeedHeaderTabIcon; }
    public TextView getTitleText() { return tvTabbedFeedHeaderTabTitle; }
    public ExpandableTextView getDescription() { return tvTabbedFeedHeaderTabDescription; }
    /**
     * Callers asking for the count text get the tvTabbedFeedHeaderTabAction view.
     */
    public TextView getCountText() { return tvTabbedFeedHeaderTabAction; }
    public ViewPager2 getPager() { return vp2TabbedFeedHeaderPager; }
    public TabLayout getTabs() { return tlTabbedFeedHeaderTabs; }
    public HeaderModel getHeaderModel() { return headerViewModel; }

    /**
     * Starts null; the subclass's setClickFunction decides whether and how a new value is stored.
     */
    public ImageClickListener clickFunction;

    public abstract void setClickFunction(ImageClickListener clickFunction);
}

/*
 * Holds the pager, tab layout and title views plus the view model whose state the subclass binds
 * into the title.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.pbis.behavior.BehaviorViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class BehaviorPagerBindingBase extends ViewDataBinding {

    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final MaterialTextView titleText;

    public BehaviorViewModel viewModel;

    public BehaviorPagerBindingBase(Object _bindingComponent, View _root, ViewPager2 pager,
            TabLayout tabLayout, MaterialTextView titleText) {
        // One observed field: the subclass registers the state LiveData in slot 0.
        super(_bindingComponent, _root, 1);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }
}

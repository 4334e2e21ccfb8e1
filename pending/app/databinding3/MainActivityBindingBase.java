package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.main.activity.MainActivityViewModel;
import com.branelor.core_ui.customviews.BranelorSwitch;
import com.branelor.core_ui.customviews.BadgeView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the main activity toolbar area and its view model.
 */
public abstract class MainActivityBindingBase extends ViewDataBinding {

    public final BranelorSwitch switchDashboard;

    public final ConstraintLayout clToolbar;

    public final FrameLayout flNotification;

    public final ImageView ivToolbarLogo;

    public final ImageView ivLogout;

    public final MaterialButton mbActionBell;

    public final BadgeView nbUnreadNotificationsCount;

    public final AppCompatTextView tvToolbarSubtitle;

    public final AppCompatTextView tvToolbarTitle;

    public MainActivityViewModel viewModel;

    /**
     * Argument order must match the positional casts of the implementing class, since same-typed
     * parameters such as the two ImageViews are interchangeable to the compiler.
     */
    public MainActivityBindingBase(Object o_File, View v_View, BranelorSwitch switchDashboard_BranelorSwitch, ConstraintLayout clToolbar_ConstraintLayout, FrameLayout flNotification_FrameLayout, ImageView ivToolbarLogo_ImageView, ImageView ivLogout_ImageView, MaterialButton mbActionBell_MaterialButton, BadgeView nbUnreadNotificationsCount_BadgeView, AppCompatTextView tvToolbarSubtitle_AppCompatTextView, AppCompatTextView tvToolbarTitle_AppCompatTextView) {
        // The 5 is the number of observable slots an implementing class may register.
        super(5, v_View, o_File);
        this.switchDashboard = switchDashboard_BranelorSwitch;
        this.clToolbar = clToolbar_ConstraintLayout;
        this.flNotification = flNotification_FrameLayout;
        this.ivToolbarLogo = ivToolbarLogo_ImageView;
        this.ivLogout = ivLogout_ImageView;
        this.mbActionBell = mbActionBell_MaterialButton;
        this.nbUnreadNotificationsCount = nbUnreadNotificationsCount_BadgeView;
        this.tvToolbarSubtitle = tvToolbarSubtitle_AppCompatTextView;
        this.tvToolbarTitle = tvToolbarTitle_AppCompatTextView;
    }

}

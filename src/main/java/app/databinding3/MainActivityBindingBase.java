/*
 * Holds the main screen toolbar's views and the MainActivityViewModel for a binding subclass, and
 * declares five observed data slots to the base class; the constructor only stores what it is
 * given.
 */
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

public abstract class MainActivityBindingBase extends ViewDataBinding {

    public final BranelorSwitch modeSwitch;

    public final ConstraintLayout contentLayout;

    public final FrameLayout badgeContainer;

    public final ImageView avatarImage;

    public final ImageView ivLogout;

    public final MaterialButton actionButton;

    public final BadgeView roomsMenuBadgeView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Public and mutable, unlike the views; no code here reacts when it is assigned.
     */
    public MainActivityViewModel viewModel;

    /**
     * Parameter names differ from the field names they fill (switchDashboard to modeSwitch,
     * clToolbar to contentLayout, ivToolbarLogo to avatarImage, mbActionBell to actionButton,
     * nbUnreadNotificationsCount to roomsMenuBadgeView, and others). Callers must therefore match
     * the parameter order, not the names.
     */
    public MainActivityBindingBase(Object o_File, View v_View, BranelorSwitch switchDashboard_BranelorSwitch, ConstraintLayout clToolbar_ConstraintLayout, FrameLayout flNotification_FrameLayout, ImageView ivToolbarLogo_ImageView, ImageView ivLogout_ImageView, MaterialButton mbActionBell_MaterialButton, BadgeView nbUnreadNotificationsCount_BadgeView, AppCompatTextView tvToolbarSubtitle_AppCompatTextView, AppCompatTextView tvToolbarTitle_AppCompatTextView) {
        super(o_File, v_View, 5);
        this.modeSwitch = switchDashboard_BranelorSwitch;
        this.contentLayout = clToolbar_ConstraintLayout;
        this.badgeContainer = flNotification_FrameLayout;
        this.avatarImage = ivToolbarLogo_ImageView;
        this.ivLogout = ivLogout_ImageView;
        this.actionButton = mbActionBell_MaterialButton;
        this.roomsMenuBadgeView = nbUnreadNotificationsCount_BadgeView;
        this.subtitleText = tvToolbarSubtitle_AppCompatTextView;
        this.titleText = tvToolbarTitle_AppCompatTextView;
    }

}

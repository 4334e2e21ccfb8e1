/*
 * Holds the views and view model used by NotificationsBinding; here switchView is a card, not a
 * switch.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.NotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class NotificationsBindingBase extends ViewDataBinding {
    public final MaterialCardView messagesCard;
    public final MaterialCardView switchView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView statusText;
    /**
     * Read by executeBindings and by the click handler; assigning it sets no dirty bit.
     */
    public NotificationsViewModel viewModel;

    public NotificationsBindingBase(Object obj, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        // The 1 is the count of local observable slots; NotificationsBinding uses slot 0 for
        // cardVisible.
        super(obj, view, 1);
        this.messagesCard = materialCardView;
        this.switchView = materialCardView2;
        this.toolbar = materialToolbar;
        this.statusText = materialTextView;
    }
}

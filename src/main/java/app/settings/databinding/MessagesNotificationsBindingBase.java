/*
 * Holds the four views and the view model shared with MessagesNotificationsBinding, which fills
 * them from its mapped slots.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class MessagesNotificationsBindingBase extends ViewDataBinding {
    public final MaterialCardView messagesCard;
    public final SwitchMaterial switchView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView statusText;
    /**
     * executeBindings reads this field on each pass; assigning it sets no dirty bit, so views
     * change only after invalidateAll or a flow change.
     */
    public MessagesNotificationsViewModel viewModel;

    public MessagesNotificationsBindingBase(Object obj, View view, MaterialCardView materialCardView, SwitchMaterial switchMaterial, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        // The 2 is the number of local observable slots, matching slots 0 and 1 used for the two
        // flows.
        super(obj, view, 2);
        this.messagesCard = materialCardView;
        this.switchView = switchMaterial;
        this.toolbar = materialToolbar;
        this.statusText = materialTextView;
    }
}

/*
 * Data-binding base for one announcement row. It holds the row's three views and the bound item,
 * and it inflates the layout through DataBindingUtil. The implementation class supplies setItem
 * and finds the views by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

import de.StreamAnnouncementUi;

/** Binding of announcement_stream_list_item: one announcement in the class stream (author picture, body, translate button). */
public abstract class AnnouncementStreamListItemBinding extends ViewDataBinding {
    public final MaterialButton btnMarkAi;
    public final ImageView profileView;
    public final TextView tvStatus;
    /**
     * This field is written by the implementation's setItem and is null before the first bind.
     */
    protected StreamAnnouncementUi mItem;

    protected AnnouncementStreamListItemBinding(Object component, View root, int localFieldCount, MaterialButton btnMarkAi, ImageView profileView, TextView tvStatus) {
        super(component, root, localFieldCount);
        this.btnMarkAi = btnMarkAi;
        this.profileView = profileView;
        this.tvStatus = tvStatus;
    }

    public StreamAnnouncementUi getItem() {
        return mItem;
    }

    public abstract void setItem(StreamAnnouncementUi item);

    /**
     * inflateInternal returns the generated binding for this layout. With attachToRoot false, the
     * row takes root's layout params but is not added to root, which is what a RecyclerView
     * adapter needs.
     */
    public static AnnouncementStreamListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.announcement_stream_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

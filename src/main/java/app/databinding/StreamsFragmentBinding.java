/*
 * Base of the data binding for the streams screen. It holds the list, refresh, tab, header text,
 * progress and permission views and the streams view model, and two accessors expose the image and
 * chip views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.rooms.streams.ui.StreamsViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class StreamsFragmentBinding extends ViewDataBinding {
    public final Chip chip;
    public final ImageView emptyImage;
    public final PermissionEmbedded embeddedPermission;
    public final WaitProgress progress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final MaterialTextView headerText;
    public final MaterialTextView subheaderText;
    public final WaitListProgress waitList;
    public StreamsViewModel viewModel;

    public StreamsFragmentBinding(Object obj, View view, Chip chip, ImageView emptyImage, PermissionEmbedded permissionView, WaitProgress progress, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, MaterialTextView headerText, MaterialTextView subheaderText, WaitListProgress waitList) {
        // Eight observable fields are tracked for this layout, and each one can mark the binding
        // dirty.
        super(obj, view, 8);
        this.chip = chip;
        this.emptyImage = emptyImage;
        // The permissionView argument is stored as embeddedPermission.
        this.embeddedPermission = permissionView;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.waitList = waitList;
    }

    /** The translation attribution image in the header (ivGoogleAttribution), as the screen names it. */
    public ImageView getImageView() {
        // Returns the emptyImage field itself; no separate view backs this getter.
        return emptyImage;
    }

    /** The new-posts chip: it shows the badge's post count. */
    public Chip getTvCreatePost() {
        // Returns the same Chip that the chip field holds.
        return chip;
    }
}

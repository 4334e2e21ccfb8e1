/*
 * Data binding base for the screen that holds the section list, a menu button, a blurred header
 * and a floating action button; the subclass supplies the bound views and handles clicks.
 */
package app.pririlor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.pririlor.PririLorViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

public abstract class PririLorBinding extends ViewDataBinding {

    /**
     * Read when the floating button is clicked; while it is null, the click does nothing.
     */
    public PririLorViewModel viewModel;

    public final MaterialButton menuButton;

    public final BlurLayout blurLayout;

    public final FloatingActionButton fabButton;

    public final RecyclerView sectionList;

    public PririLorBinding(View view,
                                   RecyclerView recycler,
                                   MaterialButton materialButton,
                                   FloatingActionButton fab,
                                   BlurLayout header,
                                   Object bindingComponent
    ) {
        // 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, view, 0);

        menuButton = materialButton;
        blurLayout = header;
        fabButton = fab;
        sectionList = recycler;
    }
}

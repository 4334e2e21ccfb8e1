/*
 * Stores the view references of the time zone list screen for a generated subclass to bind. The
 * subclass passes in each view it found, and this base keeps each one in a final field; only the
 * view model stays assignable after construction.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.settings.ui.TimezoneListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base binding of the time zone list screen (timezone_list_fragment): save button, list, search
 * field and toolbar, and the bound view model.
 */
public abstract class TimezoneListBindingBase extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final RecyclerView rvList;
    public final TextInputEditText tieSearch;
    public final MaterialToolbar toolbar;
    public TimezoneListViewModel viewModel;

    public TimezoneListBindingBase(Object obj, View view, MaterialButton saveButton, RecyclerView rvList, TextInputEditText tieSearch, MaterialToolbar toolbar) {
        // Zero observed local fields: unlike the row binding's one, this screen's binding watches
        // no field of the view model for changes.
        super(obj, view, 0);
        this.saveButton = saveButton;
        this.rvList = rvList;
        this.tieSearch = tieSearch;
        this.toolbar = toolbar;
    }
}

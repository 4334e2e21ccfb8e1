/*
 * Base of the filters layout's binding. It holds the chip group view and the view model field, and
 * leaves setViewModel to the subclass. inflate returns whatever DataBindingUtil builds for
 * filters_dialog, typed through its generic return.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.chip.ChipGroup;

import app.ui.listeners.FilterViewModel;

/**
 * Binding of filters_dialog: the chip group FiltersBottomSheetDialog fills with one chip per filter.
 */
public abstract class ChipGroupBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    /**
     * Protected so the subclass's setViewModel can write it; getViewModel reads it back.
     */
    protected FilterViewModel mViewModel;

    protected ChipGroupBinding(Object bindingComponent, View root, int localFieldCount, ChipGroup chipGroup) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
    }

    public abstract void setViewModel(FilterViewModel viewModel);

    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    public static ChipGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog, root, attachToRoot);
    }
}

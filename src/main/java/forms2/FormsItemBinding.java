/*
 * Abstract data binding for one form row, holding the row's ContactUI and the list view model; the
 * implementing class provides both setters and marks the binding dirty.
 */
package forms2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.forms_v2.ui.FormsV2ListViewModel;

import forms.ContactUI;

public abstract class FormsItemBinding extends ViewDataBinding {
    public static final int BINDING_FIELD_COUNT;
    public ContactUI mItemModel;
    public FormsV2ListViewModel mViewModel;

    static {
        BINDING_FIELD_COUNT = 0;
    }

    public FormsItemBinding(Object obj, View view) {
        // Passes 0 to the base constructor as the count of observed local fields, matching
        // BINDING_FIELD_COUNT.
        super(obj, view, 0);
    }

    public ContactUI getItemModel() { return mItemModel; }
    public abstract void setItemModel(ContactUI itemModel);
    public FormsV2ListViewModel getViewModel() { return mViewModel; }
    public abstract void setViewModel(FormsV2ListViewModel viewModel);
}

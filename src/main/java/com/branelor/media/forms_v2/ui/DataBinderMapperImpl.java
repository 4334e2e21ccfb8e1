/*
 * Maps this package's two layouts to their bindings. getDataBinder turns a global layout id into a
 * local constant, then checks the root view's tag before building the binding. getLayoutId
 * resolves tags through the shared LayoutRegistry. collectDependencies names the other modules'
 * mappers for data binding to consult.
 */
package com.branelor.media.forms_v2.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.forms.list.LayoutRegistry;
import forms2.FormsItemBindingImpl;
import forms2.FormsListBindingImpl;

/** The forms (v2) list package's mapper: the forms list and its rows (tags in app.forms.list.LayoutRegistry). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 here
     * means the layout is not this package's.
     */
    private static final int LAYOUT_FORMSV2LISTFRAGMENT = 1;
    private static final int LAYOUT_FORMSV2LISTITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forms_v2_list_fragment, LAYOUT_FORMSV2LISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forms_v2_list_item, LAYOUT_FORMSV2LISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another module yields 0 and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Without the tag the layout variant can't be checked, so this throws instead of
                // returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FORMSV2LISTFRAGMENT:
                    // Only the "_0" variant of each layout is accepted. Any other tag throws
                    // below.
                    if ("layout/forms_v2_list_fragment_0".equals(tag)) {
                        return new FormsListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for forms_v2_list_fragment is invalid. Received: " + tag);
                case LAYOUT_FORMSV2LISTITEM:
                    if ("layout/forms_v2_list_item_0".equals(tag)) {
                        return new FormsItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for forms_v2_list_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not handled here, so every id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag is treated like an unknown one.
            return 0;
        }
        Integer id = (Integer) LayoutRegistry.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable names are known here, so every id gives null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        return result;
    }
}

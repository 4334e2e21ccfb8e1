/*
 * Maps the dining_fragment and dining_list_item layouts to their binding classes. getDataBinder
 * turns an app layout id into a local code through a lookup table, checks the root view's tag and
 * builds the binding. getLayoutId goes back from tag to layout through FragmentLayoutMap.layoutIds
 * rather than a switch. Unknown layouts and tags give null or 0, leaving them to the mappers
 * listed by collectDependencies.
 */
package com.branelor.media.dining.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.layouts.FragmentLayoutMap;
import dining.binding.DiningBindingImpl;
import dining.binding.DiningFragmentBindingImpl;

/** The dining package's mapper: the dining screen and its menu rows (tags in app.layouts.FragmentLayoutMap). */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DININGFRAGMENT = 1;
    private static final int LAYOUT_DININGLISTITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_fragment, LAYOUT_DININGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_list_item, LAYOUT_DININGLISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so only positive codes mark layouts this
        // mapper owns.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout with an untagged root throws rather than falling back to null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DININGFRAGMENT:
                    if ("layout/dining_fragment_0".equals(tag)) {
                        // The component argument is not passed to either binding; each is built
                        // from the root view alone.
                        return new DiningFragmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dining_fragment is invalid. Received: " + tag);
                case LAYOUT_DININGLISTITEM:
                    if ("layout/dining_list_item_0".equals(tag)) {
                        return new DiningBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dining_list_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag absent from the map gives null, which becomes 0; a stored value that is not an
        // Integer makes the cast throw.
        Integer id = (Integer) FragmentLayoutMap.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two mappers, matching the initial capacity: the base adapters one and core_ui's.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Maps the events_fragment and events_list_item layouts to their binding classes. getDataBinder
 * turns an app layout id into a local code through a lookup table, checks the root view's tag and
 * builds the binding; getLayoutId goes back from tag to layout. Unknown layouts and tags give null
 * or 0, leaving them to the one mapper listed by collectDependencies.
 */
package com.branelor.media.events.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.EventDetailBindingImpl;
import app.binding.EventsListBindingImpl;

/** The events package's mapper: the events screen and its rows. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_EVENTSFRAGMENT = 1;
    private static final int LAYOUT_EVENTSLISTITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_item, LAYOUT_EVENTSLISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key reads as 0 from SparseIntArray, so only positive codes mark layouts owned
        // here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_EVENTSFRAGMENT:
                    if ("layout/events_fragment_0".equals(tag)) {
                        // events_fragment is bound by EventsListBindingImpl and events_list_item
                        // by EventDetailBindingImpl; both get only the root view.
                        return new EventsListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
                case LAYOUT_EVENTSLISTITEM:
                    if ("layout/events_list_item_0".equals(tag)) {
                        return new EventDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for events_list_item is invalid. Received: " + tag);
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
        // Calling equals on the literal handles a null tag without a separate check: it matches
        // nothing and the method returns 0.
        if ("layout/events_fragment_0".equals(tag)) return R.layout.events_fragment;
        if ("layout/events_list_item_0".equals(tag)) return R.layout.events_list_item;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A single dependency, the base adapters mapper, matching the capacity of 1.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

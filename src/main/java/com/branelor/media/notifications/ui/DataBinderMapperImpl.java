/*
 * Maps the two notifications layouts to their bindings. A layout id is looked up in a local table,
 * and the inflated root's tag must equal the single tag expected for that layout. getLayoutId
 * turns tags back into layout ids through a switch over the same two strings. collectDependencies
 * adds the base adapters mapper and the core UI mapper.
 */
package com.branelor.media.notifications.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.notifications.binding.ExpandableItemBindingImpl;
import app.notifications.binding.NotificationsBindingImpl;

/** The notifications package's mapper: the notifications screen and its expandable rows. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder treats as not handled.
     */
    private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 1;
    private static final int LAYOUT_NOTIFICATIONSLISTITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id absent from the table gives 0, so null is returned without reading the tag.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_NOTIFICATIONSFRAGMENT:
                    if ("layout/notifications_fragment_0".equals(tag)) {
                        return new NotificationsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
                case LAYOUT_NOTIFICATIONSLISTITEM:
                    if ("layout/notifications_list_item_0".equals(tag)) {
                        // The list item layout is bound by the expandable item binding.
                        return new ExpandableItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding is built from several root views, so every id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // These strings must stay identical to the ones checked in getDataBinder. Otherwise a tag
        // would map to a layout whose binding then rejects that same tag.
        switch (tag) {
            case "layout/notifications_fragment_0": return R.layout.notifications_fragment;
            case "layout/notifications_list_item_0": return R.layout.notifications_list_item;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two new mapper instances are built on each call.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Resolves the class section menu's two layouts to their binding classes for androidx data
 * binding. A layout resource id is first turned into a local constant through a lookup table. The
 * root view's tag is then checked against the tag that layout expects before its binding is built.
 * Layouts this mapper does not know give null here, and the mappers listed by collectDependencies
 * cover them, while getLayoutId runs the same pairing backwards from tag to resource id.
 */
package com.branelor.pririlor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.pririlor.binding.PririLorBindingImpl;
import app.pririlor.binding.SectionItemBindingImpl;

/** The class sections menu package's mapper: the menu screen and its section rows. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean a layout outside this package.
     */
    private static final int LAYOUT_CLASSSECTIONMENUFRAGMENT = 1;
    private static final int LAYOUT_CLASSSECTIONMENUITEM = 2;

    /**
     * Filled once by the static block below; the capacity of 2 matches its two entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_section_menu_fragment, LAYOUT_CLASSSECTIONMENUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_section_menu_item, LAYOUT_CLASSSECTIONMENUITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id of another module reads as 0 and falls through to the final null, so another
        // mapper can answer for it.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CLASSSECTIONMENUFRAGMENT:
                    // Only this exact tag is accepted; a view carrying any other tag throws below
                    // instead of returning null.
                    if ("layout/class_section_menu_fragment_0".equals(tag)) {
                        return new PririLorBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for class_section_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_CLASSSECTIONMENUITEM:
                    if ("layout/class_section_menu_item_0".equals(tag)) {
                        return new SectionItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for class_section_menu_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always returns null, so this mapper never builds a binding from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and any unrecognised tag both give 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/class_section_menu_fragment_0": return R.layout.class_section_menu_fragment;
            case "layout/class_section_menu_item_0": return R.layout.class_section_menu_item;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Always null, so this mapper names no binding variable ids.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Base adapters first, then core_ui; both are consulted for layouts this mapper returns
        // null for.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Maps the gallery's Android layout resource ids to their data-binding classes, and maps layout
 * tag strings back to ids. A static table turns each known R.layout id into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag against the one
 * tag string it accepts, and constructs the matching binding. A missing or different tag throws.
 * collectDependencies names the other mappers that the data-binding runtime consults alongside
 * this one.
 */
package com.branelor.gallery;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gallerylayouts.WindowElement;

import java.util.ArrayList;
import java.util.List;

import gallerybindings.GalleryActivityBinding;
import gallerybindings.GalleryItemBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final int LAYOUT_GALLERYACTIVITY = 1;

    private static final int LAYOUT_GALLERYITEM = 2;

    /**
     * Keys are R.layout ids and values are the LAYOUT_ constants. SparseIntArray.get returns 0 for
     * a missing key, so the constants start at 1 and the lookups below treat 0 as "not a gallery
     * layout".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.gallery_item, LAYOUT_GALLERYITEM);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.gallery_item gives 2, which passes the > 0 test and selects the
        // LAYOUT_GALLERYITEM case; an unrelated layout id gives 0 and falls straight to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is what ties the inflated view to a layout variant, so a known layout whose
            // root has no tag is treated as an error rather than as "not handled".
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_GALLERYACTIVITY: {
                    // Only the "_0" variant tag is accepted, and any other tag on a
                    // gallery_activity root throws instead of returning null.
                    if ("layout/gallery_activity_0".equals(tag)) {
                        return new GalleryActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
                }
                case LAYOUT_GALLERYITEM: {
                    if ("layout/gallery_item_0".equals(tag)) {
                        return new GalleryItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
                }
            }
        }
        // Null is returned only for layout ids missing from the table; known ids either return a
        // binding or throw.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] could be read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked here, and no case builds a binding from several
            // roots, so a known id with a tagged first view still ends in null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The tag-to-id map lives in WindowElement.layoutIds; a tag absent from it gives null and
        // therefore 0, the same result as a null tag.
        Integer tmpVal = (Integer) WindowElement.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id passed in.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

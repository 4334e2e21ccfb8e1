/*
 * Turns the four staff layout resource ids into binding objects for Android data binding, and
 * turns layout tags back into ids. A static table maps each resource id to a local code from 1 to
 * 4. getDataBinder switches on that code after checking that the root view's tag names the "_0"
 * variant of the same layout. Ids missing from the table give null, which leaves them to the
 * mappers returned by collectDependencies. getLayoutId reads StaffLayoutIdLookup, and the array
 * form of getDataBinder never returns a binding.
 */
package com.branelor.media.staff.ui;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import staff.ui.support.StaffLayoutIdLookup;

import app.binding.staff.MaterialButtonBindingImpl;
import app.binding.staff.StaffMemberItemBinding;
import app.binding.staff.StaffFragmentBinding2;
import app.binding.staff.StaffMemberItemBindingImpl;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
     * mean the layout is not one of these four.
     */
    private static final int LAYOUT_STAFFDETAILBUTTON = 1;
    private static final int LAYOUT_STAFFDETAILELEMENT = 2;
    private static final int LAYOUT_STAFFFRAGMENT = 3;
    private static final int LAYOUT_STAFFLISTITEM = 4;
    /**
     * Sized for the four entries added in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_button, LAYOUT_STAFFDETAILBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_element, LAYOUT_STAFFDETAILELEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
    }
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, and the list keeps the order in
        // which they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.gallery.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        result.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another module reads as 0 here, skips the whole block and
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Once the id is recognised, a missing tag throws instead of returning null, because
            // the layout variant cannot be confirmed without it.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_STAFFDETAILBUTTON: {
                    // Only the "_0" tag is accepted. A tag such as "layout/staff_detail_button_1"
                    // throws, and the message includes the tag that was received.
                    if ("layout/staff_detail_button_0".equals(tag)) {
                        return new MaterialButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for staff_detail_button is invalid. Received: ", tag));
                }
                case  LAYOUT_STAFFDETAILELEMENT: {
                    if ("layout/staff_detail_element_0".equals(tag)) {
                        return new StaffMemberItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for staff_detail_element is invalid. Received: ", tag));
                }
                case  LAYOUT_STAFFFRAGMENT: {
                    if ("layout/staff_fragment_0".equals(tag)) {
                        return new StaffFragmentBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for staff_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_STAFFLISTITEM: {
                    if ("layout/staff_list_item_0".equals(tag)) {
                        return new StaffMemberItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for staff_list_item is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for unknown ids, because every code in the table either returns a binding
        // or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup. Otherwise only the tag of views[0] is
        // checked, and every id that passes the check still ends in null.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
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
        // The cast expects Integer values in layoutIds. An unknown tag gives null and maps to 0,
        // the same result as a null tag.
        Integer tmpVal = (Integer) StaffLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for any id, so this mapper gives no BR id a name.
        return null;
    }
}

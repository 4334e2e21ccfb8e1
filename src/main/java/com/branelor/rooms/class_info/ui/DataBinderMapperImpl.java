/*
 * Maps the class info screen's layouts to their data binding classes. getDataBinder looks the
 * layout id up in layoutIds, checks that the view's tag names that layout, and builds the binding
 * around the view. collectDependencies lists the mappers of three other modules whose layouts are
 * resolved together with these. getLayoutId turns a tag string into a layout id through
 * LayoutIdMap.
 */
package com.branelor.rooms.class_info.ui;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.classinfo.ui.LayoutIdMap;
import nd.FragmentClassInfoBindingImpl;
import nd.TeacherListItemBindingImpl;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers the switch in getDataBinder uses; a
     * missing key reads as 0, which every lookup here treats as not handled.
     */
    public static final SparseIntArray layoutIds;
    
    static {
        (layoutIds = new SparseIntArray(2)).put(R.layout.class_info_fragment, 1);
        DataBinderMapperImpl.layoutIds.put(R.layout.teacher_list_item, 2);
    }
    
    @Override
    public final List collectDependencies() {
        final ArrayList list = new ArrayList(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branelor.core_ui.DataBinderMapperImpl());
        list.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View view, final int n) {
        // Example: n = R.layout.teacher_list_item gives 2, so a view tagged
        // "layout/teacher_list_item_0" yields a TeacherListItemBindingImpl, while any other tag
        // throws instead of returning null.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (value) {
            case 2: {
                if ("layout/teacher_list_item_0".equals(tag)) {
                    return new TeacherListItemBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for teacher_list_item is invalid. Received: ", tag));
            }
            case 1: {
                if ("layout/class_info_fragment_0".equals(tag)) {
                    return new FragmentClassInfoBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for class_info_fragment is invalid. Received: ", tag));
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View[] array, final int n) {
        // An empty array or an unknown layout gives null, and an untagged first view throws; no
        // path builds a binding from several views.
        if (array.length == 0) {
            return null;
        }
        if (DataBinderMapperImpl.layoutIds.get(n) <= 0) {
            return null;
        }
        if (array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public final int getLayoutId(final String s) {
        // Ids come from LayoutIdMap, not from layoutIds, and a null tag or one without an entry
        // gives 0.
        if (s == null) {
            return 0;
        }
        final Integer n = (Integer)LayoutIdMap.LAYOUT_IDS.get(s);
        int intValue;
        if (n != null) {
            intValue = n;
        }
        else {
            intValue = 0;
        }
        return intValue;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}

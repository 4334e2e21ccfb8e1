/*
 * Data binding mapper for a module with no layouts of its own. layoutIds is empty, so both
 * getDataBinder overloads return null, and their tag checks never fire. getLayoutId resolves tag
 * strings through ClassesProviderLayoutIdMap. collectDependencies names the base adapters mapper
 * and the core UI mapper, so lookups also cover their layouts.
 */
package com.branelor.rooms.classes_provider;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import pd.ClassesProviderLayoutIdMap;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    
    static {
        // With no entries, get(n) returns 0 for every n, so the value > 0 branch below is never
        // taken.
        layoutIds = new SparseIntArray(0);
    }
    
    @Override
    public final List collectDependencies() {
        // Capacity 2 matches the two mappers added.
        final ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View view, final int n) {
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View[] array, final int n) {
        if (array.length == 0) {
            return null;
        }
        // This check returns null for every n, since layoutIds holds nothing.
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
        // A null tag, or one missing from the map, yields 0.
        if (s == null) {
            return 0;
        }
        final Integer n = (Integer)ClassesProviderLayoutIdMap.LAYOUT_IDS.get(s);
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

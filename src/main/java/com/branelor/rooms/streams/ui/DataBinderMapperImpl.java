/*
 * Maps the four layouts of the streams screen to their data binding classes. getDataBinder looks
 * the layout id up in layoutIds and requires the view to carry the matching layout tag. It then
 * builds the binding for the streams fragment or for an announcement, assessment or assignment
 * list item. collectDependencies lists nine other mappers whose layouts are resolved together with
 * these. getLayoutId maps a tag string to its id through StreamsLayoutIdMap.
 */
package com.branelor.rooms.streams.ui;

import streams.adapter.StreamsLayoutIdMap;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.AnnouncementStreamListItemBindingImpl;
import app.databinding.AssessmentItemBindingImpl;
import app.databinding.AssignmentItemBindingImpl;
import app.databinding.StreamsBindingImpl;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids; values 1 to 4 choose the switch case in getDataBinder, and an absent
     * key reads as 0.
     */
    public static final SparseIntArray layoutIds;
    
    static {
        (layoutIds = new SparseIntArray(4)).put(R.layout.announcement_stream_list_item, 1);
        DataBinderMapperImpl.layoutIds.put(R.layout.assessment_stream_list_item, 2);
        DataBinderMapperImpl.layoutIds.put(R.layout.assignment_stream_list_item, 3);
        DataBinderMapperImpl.layoutIds.put(R.layout.streams_fragment, 4);
    }
    
    @Override
    public final List collectDependencies() {
        // Capacity 9 matches the nine mappers added; the first is the library's base adapters
        // mapper and the rest belong to other modules.
        final ArrayList list = new ArrayList(9);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        list.add(new com.branelor.attachments.DataBinderMapperImpl());
        list.add(new com.branelor.core_ui.DataBinderMapperImpl());
        list.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
        list.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
        list.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        list.add(new com.branelor.schools_app_provider.DataBinderMapperImpl());
        list.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View view, final int n) {
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        // Layouts not in layoutIds return null before the tag is read, so untagged views of
        // foreign layouts do not throw here.
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (value) {
            // Example: R.layout.streams_fragment maps to 4, so the view must be tagged
            // "layout/streams_fragment_0"; any other tag throws IllegalArgumentException with the
            // received tag in the message.
            case 4: {
                if ("layout/streams_fragment_0".equals(tag)) {
                    return new StreamsBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for streams_fragment is invalid. Received: ", tag));
            }
            // Value 3 is the assignment list item, whose binding class is
            // AssignmentItemBindingImpl even though the layout is assignment_stream_list_item.
            case 3: {
                if ("layout/assignment_stream_list_item_0".equals(tag)) {
                    return new AssignmentItemBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for assignment_stream_list_item is invalid. Received: ", tag));
            }
            case 2: {
                if ("layout/assessment_stream_list_item_0".equals(tag)) {
                    return new AssessmentItemBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for assessment_stream_list_item is invalid. Received: ", tag));
            }
            case 1: {
                if ("layout/announcement_stream_list_item_0".equals(tag)) {
                    return new AnnouncementStreamListItemBindingImpl(view);
                }
                throw new IllegalArgumentException(StringFormatter.concat("The tag for announcement_stream_list_item is invalid. Received: ", tag));
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View[] array, final int n) {
        // No binding is built from several views: empty input or an unknown layout gives null, an
        // untagged first view throws, and any other input also returns null.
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
        // Lookups use StreamsLayoutIdMap rather than layoutIds; a null or unregistered tag yields
        // 0.
        if (s == null) {
            return 0;
        }
        final Integer n = (Integer)StreamsLayoutIdMap.LAYOUT_IDS.get(s);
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
        // Returns null for every id.
        return null;
    }
}

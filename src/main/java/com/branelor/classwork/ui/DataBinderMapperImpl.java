/*
 * Turns an inflated classwork view into its binding object. The layout resource id is looked up in
 * a local table, then the root view's tag must match that layout's expected tag before the
 * matching binding is built. Layouts not in the table give null so another mapper can answer.
 * getLayoutId resolves tags through LayoutIdMap, and collectDependencies lists the other mappers
 * consulted alongside this one.
 */
package com.branelor.classwork.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.classwork.LayoutIdMap;
import app.classwork.binding.AssignmentDetailBindingImpl;
import app.classwork.binding.ClassworkAssignmentsBindingImpl;
import app.classwork.binding.ItemAssessmentBindingImpl;

/** The classwork package's mapper: the classwork list and its assessment and assignment rows (tags in app.classwork.LayoutIdMap). */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ASSESSMENTLISTITEM = 1;
    private static final int LAYOUT_ASSIGNMENTLISTITEM = 2;
    private static final int LAYOUT_CLASSWORKLISTFRAGMENT = 3;

    /**
     * SparseIntArray.get returns 0 for a missing key, so the constants start at 1 and 0 means the
     * layout is not this package's.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_list_item, LAYOUT_ASSESSMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_list_item, LAYOUT_ASSIGNMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classwork_list_fragment, LAYOUT_CLASSWORKLISTFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A view from one of these layouts that has no tag cannot be matched, so it fails
            // rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ASSESSMENTLISTITEM:
                    if ("layout/assessment_list_item_0".equals(tag)) {
                        // Only the exact tag with the _0 suffix is accepted; any other tag on a
                        // known layout throws instead of falling through to null. These bindings
                        // are built from the view alone.
                        return new ItemAssessmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for assessment_list_item is invalid. Received: " + tag);
                case LAYOUT_ASSIGNMENTLISTITEM:
                    if ("layout/assignment_list_item_0".equals(tag)) {
                        return new AssignmentDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_list_item is invalid. Received: " + tag);
                case LAYOUT_CLASSWORKLISTFRAGMENT:
                    if ("layout/classwork_list_fragment_0".equals(tag)) {
                        return new ClassworkAssignmentsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for classwork_list_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not handled here, so every such request gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from LayoutIdMap gives 0, the same as a null tag; the cast expects the map
        // to hold Integer values.
        Integer id = (Integer) LayoutIdMap.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the three mappers added; their layouts are resolved by them, not
        // here.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        return result;
    }
}

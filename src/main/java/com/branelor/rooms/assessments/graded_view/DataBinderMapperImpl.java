/*
 * Resolves the graded assessment screen's single layout to its binding class for androidx data
 * binding. The resource id is looked up in a one-entry table, the root view's tag is matched
 * against the expected tag, and only then is GradedAssessmentBinding2 built. getLayoutId maps that
 * tag back to the resource id. Layouts outside this package give null or 0, and the three mappers
 * from collectDependencies handle them.
 */
package com.branelor.rooms.assessments.graded_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import rendanix.GradedAssessmentBinding2;

/** The graded assessment package's mapper: the graded assessment screen. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbered from 1, since a missing SparseIntArray key reads as 0.
     */
    private static final int LAYOUT_GRADEDASSESSMENTFRAGMENT = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.graded_assessment_fragment, LAYOUT_GRADEDASSESSMENTFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any other layout id reads as 0 here and ends at the final null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_GRADEDASSESSMENTFRAGMENT:
                    // A tag of any other value throws rather than returning null, so a mismatched
                    // view is reported instead of skipped.
                    if ("layout/graded_assessment_fragment_0".equals(tag)) {
                        return new GradedAssessmentBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for graded_assessment_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: the multi-view overload builds nothing here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown one.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/graded_assessment_fragment_0": return R.layout.graded_assessment_fragment;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Base adapters, core_ui and attachments, consulted for layouts this mapper does not bind.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        return result;
    }
}

package com.branelor.app.submit_assignment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.submit_assignment.databinding.SubmissionHistoryBindingImpl;
import app.submit_assignment.databinding.SubmitAttachmentBindingImpl;

/**
 * The submit-assignment package's mapper: the submission history screen and its rows. A layout of
 * the package gets its case here when its binding is written.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_SUBMISSIONHISTORYFRAGMENT = 1;
    private static final int LAYOUT_SUBMISSIONHISTORYLISTITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_history_fragment, LAYOUT_SUBMISSIONHISTORYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_history_list_item, LAYOUT_SUBMISSIONHISTORYLISTITEM);
        LAYOUT_IDS.put("layout/submission_history_fragment_0", R.layout.submission_history_fragment);
        LAYOUT_IDS.put("layout/submission_history_list_item_0", R.layout.submission_history_list_item);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_SUBMISSIONHISTORYFRAGMENT:
                    if ("layout/submission_history_fragment_0".equals(tag)) {
                        return new SubmissionHistoryBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for submission_history_fragment is invalid. Received: " + tag);
                case LAYOUT_SUBMISSIONHISTORYLISTITEM:
                    if ("layout/submission_history_list_item_0".equals(tag)) {
                        return new SubmitAttachmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for submission_history_list_item is invalid. Received: " + tag);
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
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

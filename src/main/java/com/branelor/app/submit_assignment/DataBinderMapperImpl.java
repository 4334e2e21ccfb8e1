/*
 * Maps this package's six data-binding layouts to their binding objects. getDataBinder turns a
 * layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against that layout's "layout/<name>_0" form and builds the binding paired with it.
 * getLayoutId maps such a tag back to the resource id. Layouts it does not know give null or 0,
 * and collectDependencies adds the library's base-adapters mapper.
 */
package com.branelor.app.submit_assignment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.submit_assignment.databinding.AssignmentDetailsBinding;
import app.submit_assignment.databinding.SubmissionHistoryBindingImpl;
import app.submit_assignment.databinding.SubmitAssignmentBinding2;
import app.submit_assignment.databinding.SubmitAssignmentBinding3;
import app.submit_assignment.databinding.SubmitAssignmentBindingImpl;
import app.submit_assignment.databinding.SubmitAttachmentBindingImpl;

/** The assignment package's mapper: the assignment, turn-in, Google Classroom preview and submission history screens and their rows. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get answers 0 for a missing key, so 0
     * means the layout is not one of this package's; each constant must stay positive and
     * distinct.
     */
    private static final int LAYOUT_ASSIGNMENTATTACHMENTLISTITEM = 1;
    private static final int LAYOUT_PREVIEWGOOGLECLASSROOMFRAGMENT = 2;
    private static final int LAYOUT_SUBMISSIONHISTORYFRAGMENT = 3;
    private static final int LAYOUT_SUBMISSIONHISTORYLISTITEM = 4;
    private static final int LAYOUT_SUBMITASSIGNMENTFRAGMENT = 5;
    private static final int LAYOUT_VIEWASSIGNMENTFRAGMENT = 6;

    /**
     * Sized for the six entries put below; it grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        // Filled once when the class loads. A layout added here also needs a case in
        // getDataBinder's switch and one in getLayoutId, or its binding is never built or its tag
        // never resolved.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_attachment_list_item, LAYOUT_ASSIGNMENTATTACHMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_google_classroom_fragment, LAYOUT_PREVIEWGOOGLECLASSROOMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_history_fragment, LAYOUT_SUBMISSIONHISTORYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_history_list_item, LAYOUT_SUBMISSIONHISTORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_assignment_fragment, LAYOUT_SUBMITASSIGNMENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_assignment_fragment, LAYOUT_VIEWASSIGNMENTFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.submission_history_fragment gives 3, while a layout id from
        // another package gives 0 and the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read from the layout's root view; a view without one fails with a
            // RuntimeException instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's exact tag and otherwise throws
            // IllegalArgumentException naming the tag it received. For example, a view from
            // submit_assignment_fragment tagged "layout/submit_assignment_fragment_0" yields a
            // SubmitAssignmentBinding2 built on that view.
            switch (localizedLayoutId) {
                case LAYOUT_ASSIGNMENTATTACHMENTLISTITEM:
                    if ("layout/assignment_attachment_list_item_0".equals(tag)) {
                        return new SubmitAssignmentBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_PREVIEWGOOGLECLASSROOMFRAGMENT:
                    if ("layout/preview_google_classroom_fragment_0".equals(tag)) {
                        return new AssignmentDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for preview_google_classroom_fragment is invalid. Received: " + tag);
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
                case LAYOUT_SUBMITASSIGNMENTFRAGMENT:
                    if ("layout/submit_assignment_fragment_0".equals(tag)) {
                        return new SubmitAssignmentBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
                case LAYOUT_VIEWASSIGNMENTFRAGMENT:
                    if ("layout/view_assignment_fragment_0".equals(tag)) {
                        return new SubmitAssignmentBinding3(view);
                    }
                    throw new IllegalArgumentException("The tag for view_assignment_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Returns null for every layout, because none of these layouts is bound from several root
     * views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/view_assignment_fragment_0" gives
        // R.layout.view_assignment_fragment; any tag not listed gives 0.
        switch (tag) {
            case "layout/assignment_attachment_list_item_0": return R.layout.assignment_attachment_list_item;
            case "layout/preview_google_classroom_fragment_0": return R.layout.preview_google_classroom_fragment;
            case "layout/submission_history_fragment_0": return R.layout.submission_history_fragment;
            case "layout/submission_history_list_item_0": return R.layout.submission_history_list_item;
            case "layout/submit_assignment_fragment_0": return R.layout.submit_assignment_fragment;
            case "layout/view_assignment_fragment_0": return R.layout.view_assignment_fragment;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This mapper names no binding variable ids, so every id gives null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A list of one: the data-binding library's base-adapters mapper, declared as this
        // mapper's dependency.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

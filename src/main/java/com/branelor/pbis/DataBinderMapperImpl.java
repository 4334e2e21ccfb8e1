/*
 * Maps the seven behaviour and notes layout resource ids to their binding classes for Android data
 * binding, and maps layout tags back to ids. A static table turns each resource id into a local
 * code from 1 to 7. getDataBinder switches on that code, but only after the root view's tag
 * matches "layout/<name>_0" for the same layout. A layout outside the table yields null, leaving
 * it to the six mappers from collectDependencies. getLayoutId answers the reverse query from
 * PbisLayoutIdLookup.
 */
package com.branelor.pbis;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import pbislayouts.PbisLayoutIdLookup;

import app.ui.databinding.EarnedPointsBinding;
import app.ui.databinding.ActivityLogBinding;
import app.ui.databinding.BehaviorPagerBinding;
import app.ui.databinding.RewardItemBinding;
import app.ui.databinding.TeacherNoteBinding;
import app.ui.databinding.NotesListBinding;
import app.ui.databinding.StudentOverviewBinding;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes run from 1 to 7, never 0, because SparseIntArray.get reports a missing key as 0 and
     * the binder tests for a positive code.
     */
    private static final int LAYOUT_ACTIVITYLOGLISTITEM = 1;
    private static final int LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT = 2;
    private static final int LAYOUT_BEHAVIORFRAGMENT = 3;
    private static final int LAYOUT_REDEEMABLEREWARDLISTITEM = 4;
    private static final int LAYOUT_STUDENTNOTELISTITEM = 5;
    private static final int LAYOUT_STUDENTNOTESFRAGMENT = 6;
    private static final int LAYOUT_STUDENTOVERVIEWFRAGMENT = 7;
    /**
     * Capacity 7 matches the seven puts in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_list_item, LAYOUT_ACTIVITYLOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.behavior_activity_log_fragment, LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.behavior_fragment, LAYOUT_BEHAVIORFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeemable_reward_list_item, LAYOUT_REDEEMABLEREWARDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_note_list_item, LAYOUT_STUDENTNOTELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_notes_fragment, LAYOUT_STUDENTNOTESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_overview_fragment, LAYOUT_STUDENTOVERVIEWFRAGMENT);
    }
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Holds exactly the six mappers added below, in this order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.chat.ui.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: an id outside the table returns 0 here and falls through to the final return of
        // null. An id from the table, such as behavior_fragment, returns 3.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known id, a null tag is a hard error rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case returns one binding or throws. The table holds only codes 1 to 7, so no
            // recognised id falls out of the switch.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGLISTITEM: {
                    // An exact string match is required, so a tag for another variant of this
                    // layout, or for a different layout, throws with that tag in the message.
                    if ("layout/activity_log_list_item_0".equals(tag)) {
                        return new EarnedPointsBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_log_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT: {
                    if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
                        return new ActivityLogBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for behavior_activity_log_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_BEHAVIORFRAGMENT: {
                    // Code 3 binds only a root whose tag is exactly "layout/behavior_fragment_0".
                    if ("layout/behavior_fragment_0".equals(tag)) {
                        return new BehaviorPagerBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for behavior_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_REDEEMABLEREWARDLISTITEM: {
                    if ("layout/redeemable_reward_list_item_0".equals(tag)) {
                        return new RewardItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for redeemable_reward_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_STUDENTNOTELISTITEM: {
                    if ("layout/student_note_list_item_0".equals(tag)) {
                        return new TeacherNoteBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for student_note_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_STUDENTNOTESFRAGMENT: {
                    if ("layout/student_notes_fragment_0".equals(tag)) {
                        return new NotesListBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for student_notes_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_STUDENTOVERVIEWFRAGMENT: {
                    // The last case follows the same rule: the tag must be exactly the "_0" form
                    // for student_overview_fragment.
                    if ("layout/student_overview_fragment_0".equals(tag)) {
                        return new StudentOverviewBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for student_overview_fragment is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id is not in the table.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null with no lookup. Otherwise only views[0] is checked, and a
        // recognised id with a tag still ends in null.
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
        // Expects Integer values. A tag that is not present maps to 0, the same result as a null
        // tag.
        Integer tmpVal = (Integer) PbisLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Every id gets null, so this mapper supplies no BR names.
        return null;
    }
}

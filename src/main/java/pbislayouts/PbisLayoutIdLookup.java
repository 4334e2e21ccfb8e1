/*
 * Static table from layout tag to layout resource id, filled once when the class loads. Lookups
 * must match the tag string exactly; an unknown tag gets null from the map.
 */
package pbislayouts;

import com.branelor.sanardo.R;

import java.util.HashMap;

/**
 * Maps the behavior screens' data-binding layout tags to their layout resource ids (the pbis
 * module's seven layouts).
 */
public abstract class PbisLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(7);

    static {
        // Every key is "layout/", the layout name, then the suffix _0; a tag without that suffix
        // finds nothing.
        layoutIds.put("layout/activity_log_list_item_0", R.layout.activity_log_list_item);
        layoutIds.put("layout/behavior_activity_log_fragment_0", R.layout.behavior_activity_log_fragment);
        layoutIds.put("layout/behavior_fragment_0", R.layout.behavior_fragment);
        layoutIds.put("layout/redeemable_reward_list_item_0", R.layout.redeemable_reward_list_item);
        layoutIds.put("layout/student_note_list_item_0", R.layout.student_note_list_item);
        layoutIds.put("layout/student_notes_fragment_0", R.layout.student_notes_fragment);
        layoutIds.put("layout/student_overview_fragment_0", R.layout.student_overview_fragment);
    }
}

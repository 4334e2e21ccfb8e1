/*
 * Static lookup from layout tag strings, each ending in _0, to the generated resource ids of the
 * three classwork layouts, filled once at class initialization.
 */
package app.classwork;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutIds;

    static {
        // With the default load factor of 0.75, capacity 3 gives a table of 4 slots and a
        // threshold of 3, so all three puts fit without a resize.
        HashMap hashMap = new HashMap(3);
        layoutIds = hashMap;
        hashMap.put("layout/assessment_list_item_0", R.layout.assessment_list_item);
        hashMap.put("layout/assignment_list_item_0", R.layout.assignment_list_item);
        hashMap.put("layout/classwork_list_fragment_0", R.layout.classwork_list_fragment);
    }
}

/*
 * Maps data binding layout tags to layout resource ids for the class info fragment and its teacher
 * list item, filled once when the class loads.
 */
package app.classinfo.ui;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap LAYOUT_IDS = new HashMap(2);

    static {
        LAYOUT_IDS.put("layout/class_info_fragment_0", Integer.valueOf(R.layout.class_info_fragment));
        LAYOUT_IDS.put("layout/teacher_list_item_0", Integer.valueOf(R.layout.teacher_list_item));
    }
}

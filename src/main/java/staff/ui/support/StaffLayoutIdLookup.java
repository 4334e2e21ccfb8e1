/*
 * Maps each staff screen's data-binding layout tag (the layout name plus _0) to its layout
 * resource id, filled once when the class loads.
 */
package staff.ui.support;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The staff screens' data-binding layout tags and their layout ids. */
public final class StaffLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(4);

    static {
        layoutIds.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
        layoutIds.put("layout/staff_detail_element_0", R.layout.staff_detail_element);
        layoutIds.put("layout/staff_fragment_0", R.layout.staff_fragment);
        layoutIds.put("layout/staff_list_item_0", R.layout.staff_list_item);
    }

    /**
     * No instances are made; only the static map is used.
     */
    private StaffLayoutIdLookup() {
    }
}

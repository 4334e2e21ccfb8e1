/*
 * Static lookup from layout tag strings to layout resource ids, filled once when the class is
 * loaded. The map is created with an initial capacity of 5.
 */
package app.notifications3;

import com.branelor.sanardo.R;

import java.util.HashMap;

import text.StringFormatter;

public abstract class LayoutIds {
    public static final HashMap layoutIds = new HashMap(5);

    static {
        StringFormatter.putPairs(R.layout.messages_notifications_fragment, layoutIds, "layout/messages_notifications_fragment_0",
                R.layout.notifications_settings_fragment, "layout/notifications_settings_fragment_0",
                R.layout.settings_fragment, "layout/settings_fragment_0", R.layout.timezone_list_fragment,
                "layout/timezone_list_fragment_0");
        // The fifth entry is put directly, keyed by its tag string, with the resource id as its
        // value.
        layoutIds.put("layout/timezone_list_item_0", R.layout.timezone_list_item);
    }
}

/*
 * Builds one static HashMap, layoutIds, in the class initializer. Four StringFormatter.putEntries
 * calls each pass the map along with four layout resource ids, and each id is followed by a key
 * string of the form layout/<name>_0, sixteen pairs in all. The map is published through the final
 * field only after every call returns.
 */
package app.databinding.layouts;

import text.StringFormatter;

public abstract class LayoutIdMap {
    public final static java.util.HashMap layoutIds;

    static {
        // HashMap's default load factor is 0.75, so capacity 16 holds 12 entries before it grows;
        // if all sixteen pairs are stored, the map resizes once.
        java.util.HashMap map = new java.util.HashMap(16);

        // The first layout id comes before the map argument; after the map, each key string
        // follows the id it pairs with.
        StringFormatter.putEntries(com.branelor.sanardo.R.layout.combined_feed_fragment, map, "layout/combined_feed_fragment_0", com.branelor.sanardo.R.layout.empty_fragment, "layout/empty_fragment_0", com.branelor.sanardo.R.layout.events_home_feed_list_item, "layout/events_home_feed_list_item_0", com.branelor.sanardo.R.layout.events_home_feed_see_all_item, "layout/events_home_feed_see_all_item_0");
        StringFormatter.putEntries(com.branelor.sanardo.R.layout.home_feed_list_live_feed_item, map, "layout/home_feed_list_live_feed_item_0", com.branelor.sanardo.R.layout.home_feed_list_news_item, "layout/home_feed_list_news_item_0", com.branelor.sanardo.R.layout.home_fragment, "layout/home_fragment_0", com.branelor.sanardo.R.layout.live_feed_fragment, "layout/live_feed_fragment_0");
        StringFormatter.putEntries(com.branelor.sanardo.R.layout.live_feed_list_item, map, "layout/live_feed_list_item_0", com.branelor.sanardo.R.layout.main_activity, "layout/main_activity_0", com.branelor.sanardo.R.layout.schools_menu_fragment, "layout/schools_menu_fragment_0", com.branelor.sanardo.R.layout.schools_menu_item, "layout/schools_menu_item_0");
        StringFormatter.putEntries(com.branelor.sanardo.R.layout.schools_menu_subscribe, map, "layout/schools_menu_subscribe_0", com.branelor.sanardo.R.layout.schools_menu_subscribe_item, "layout/schools_menu_subscribe_item_0", com.branelor.sanardo.R.layout.sections_menu_fragment, "layout/sections_menu_fragment_0", com.branelor.sanardo.R.layout.sections_menu_item, "layout/sections_menu_item_0");

        layoutIds = map;
    }
}

/*
 * Maps each stream screen's data-binding layout tag (the layout name plus _0) to its layout
 * resource id; the static block fills the map once when the class loads.
 */
package streams.adapter;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The stream screens' data-binding layout tags and their layout ids. */
public final class StreamsLayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(4);

    static {
        LAYOUT_IDS.put("layout/announcement_stream_list_item_0", R.layout.announcement_stream_list_item);
        LAYOUT_IDS.put("layout/assessment_stream_list_item_0", R.layout.assessment_stream_list_item);
        LAYOUT_IDS.put("layout/assignment_stream_list_item_0", R.layout.assignment_stream_list_item);
        LAYOUT_IDS.put("layout/streams_fragment_0", R.layout.streams_fragment);
    }

    /**
     * No instances are made; the class only holds the map.
     */
    private StreamsLayoutIdMap() {
    }
}

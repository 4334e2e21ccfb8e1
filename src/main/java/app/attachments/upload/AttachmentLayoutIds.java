/*
 * Static table from layout tag strings of the form layout/<name>_0 to their R.layout ids, filled
 * once when the class loads.
 */
package app.attachments.upload;

import com.branelor.sanardo.R;

import text.StringFormatter;

import java.util.HashMap;

public abstract class AttachmentLayoutIds {

    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(6);

    static {
        // Four layouts go with the map through StringFormatter.putEntries, and the last two are
        // put directly, for six entries, the same as the initial capacity.
        StringFormatter.putEntries(R.layout.attachment_dialog_fragment,  layoutIdsByTag, "layout/attachment_dialog_fragment_0", R.layout.attachment_viewer_fragment,  "layout/attachment_viewer_fragment_0", R.layout.expandable_attachment_list,  "layout/expandable_attachment_list_0", R.layout.expandable_attachment_list_item,  "layout/expandable_attachment_list_item_0");
        layoutIdsByTag.put("layout/google_drive_link_dialog_fragment_0",  R.layout.google_drive_link_dialog_fragment);
        layoutIdsByTag.put("layout/insert_link_dialog_fragment_0",  R.layout.insert_link_dialog_fragment);
    }
}

/*
 * Static table from layout path keys of the form layout/<name>_0 to the layout resource ids of the
 * document screens. It is filled once, when the class loads.
 */
package app.documents;

import com.branelor.sanardo.R;

import java.util.HashMap;

import text.StringFormatter;

public abstract class DocumentLayoutIds {
    public static final HashMap layoutIds;

    static {
        // Sized for its seven entries: four go through StringFormatter.putEntries and three are
        // put directly.
        HashMap hashMap = new HashMap(7);
        StringFormatter.putEntries(R.layout.document_details_fragment, hashMap, "layout/document_details_fragment_0",
                R.layout.document_preview_fragment, "layout/document_preview_fragment_0",
                R.layout.documents_download_dialog_fragment, "layout/documents_download_dialog_fragment_0",
                R.layout.documents_file_item, "layout/documents_file_item_0");
        hashMap.put("layout/documents_folder_item_0", Integer.valueOf((int) R.layout.documents_folder_item));
        hashMap.put("layout/documents_fragment_0", Integer.valueOf((int) R.layout.documents_fragment));
        hashMap.put("layout/documents_interaction_dialog_0", Integer.valueOf((int) R.layout.documents_interaction_dialog));
        layoutIds = hashMap;
    }
}

/*
 * Maps data-binding layout path keys to layout resource ids, filled once in the static initializer
 * through StringFormatter.putPairs calls and then two direct puts.
 */
package app.ui;

import com.branelor.sanardo.R;

import java.util.HashMap;

import text.StringFormatter;

public abstract class LayoutPathMap {
    public static final HashMap layoutPaths = new HashMap(10);

    static {
        // Arguments run id, map, then path keys and ids in turn; each key follows the id of the
        // layout with the same name, so keep that pairing when adding entries.
        StringFormatter.putPairs(R.layout.branelor_switch, layoutPaths, "layout/branelor_switch_0", R.layout.download_progress_button, "layout/download_progress_button_0", R.layout.fragment_add_document_dialog, "layout/fragment_add_document_dialog_0", R.layout.fragment_insert_link_dialog, "layout/fragment_insert_link_dialog_0");
        StringFormatter.putPairs(R.layout.fragment_insert_url_dialog, layoutPaths, "layout/fragment_insert_url_dialog_0", R.layout.have_question_view, "layout/have_question_view_0", R.layout.instructions_dialog, "layout/instructions_dialog_0", R.layout.item_bread_crumb, "layout/item_bread_crumb_0");
        layoutPaths.put("layout/progress_indicator_dialog_0", R.layout.progress_indicator_dialog);
        layoutPaths.put("layout/webview_fragment_0", R.layout.webview_fragment);
    }
}

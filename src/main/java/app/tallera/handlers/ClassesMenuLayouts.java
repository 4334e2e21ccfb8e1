/*
 * Static map filled once at class load through StringFormatter.putPairs with four layout resource
 * ids and their tag names; the map is created with initial capacity 4.
 */
package app.tallera.handlers;

import text.StringFormatter;
import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class ClassesMenuLayouts {
   public static final HashMap layouts = new HashMap(4);

   static {
      StringFormatter.putPairs(R.layout.tallera_fragment, layouts, "layout/tallera_fragment_0", R.layout.tallera_item, "layout/tallera_item_0", R.layout.ward_list_item, "layout/ward_list_item_0", R.layout.ward_selector_bottom_sheet_dialog, "layout/ward_selector_bottom_sheet_dialog_0");
   }
}

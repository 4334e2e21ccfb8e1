package filters;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The filter sheet's data-binding layout tags and their layout ids (com.branelor.app.filters' mapper). */
public abstract class FilterLayouts {
    public static final HashMap<String, Integer> layouts = new HashMap<>(3);

    static {
        layouts.put("layout/filters_dialog_0", R.layout.filters_dialog);
        layouts.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
        layouts.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
    }
}

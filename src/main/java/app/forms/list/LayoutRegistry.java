package app.forms.list;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** Maps data binding layout tags to their layout resource ids. */
public abstract class LayoutRegistry {
    /**
     * Sized for the two entries added below; the keys carry the "layout/" prefix and "_0" suffix.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        layoutIds.put("layout/forms_v2_list_fragment_0", R.layout.forms_v2_list_fragment);
        layoutIds.put("layout/forms_v2_list_item_0", R.layout.forms_v2_list_item);
    }
}

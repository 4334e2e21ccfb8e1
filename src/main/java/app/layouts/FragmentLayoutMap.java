/*
 * Maps the two dining layout tag strings to their generated layout resource ids. The map is filled
 * once at class initialization.
 */
package app.layouts;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class FragmentLayoutMap {
    public static final HashMap layoutIds = new HashMap(2);

    static {
        layoutIds.put("layout/dining_fragment_0", R.layout.dining_fragment);
        layoutIds.put("layout/dining_list_item_0", R.layout.dining_list_item);
    }
}

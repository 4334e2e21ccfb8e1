package app.calendar;

import com.branelor.sanardo.R;

import java.util.HashMap;

// Maps data binding layout tags to their layout resource ids.
public abstract class LayoutIdLookup
{
    /**
     * Keys are layout tags such as "layout/calendar_view_0", and each one maps to its R.layout id.
     * The initial capacity matches the three entries.
     */
    public static final HashMap<String, Integer> layoutIds =
            new HashMap<>(3);

    static {
        layoutIds.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
        layoutIds.put("layout/calendar_month_item_0", R.layout.calendar_month_item);
        layoutIds.put("layout/calendar_view_0", R.layout.calendar_view);
    }
}

/*
 * Maps the three news data-binding layout path keys to their layout resource ids, filled once when
 * the class initialises; capacity 3 matches the three entries.
 */
package app.news;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class NewsLayoutIds {

    public static final HashMap layoutNames = new HashMap(3);

    static {
        layoutNames.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
        layoutNames.put("layout/news_fragment_0", R.layout.news_fragment);
        layoutNames.put("layout/news_list_item_0", R.layout.news_list_item);
    }
}

package app.media.ui2;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The pages screen's data-binding layout tag and its layout id (its DataBinderMapperImpl's getLayoutId). */
public final class PagesLayoutIds {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(1);

    static {
        layoutIdByTag.put("layout/pages_fragment_0", R.layout.pages_fragment);
    }

    private PagesLayoutIds() {
    }
}

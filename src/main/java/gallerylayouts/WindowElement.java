package gallerylayouts;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The gallery's data-binding layout tags and their layout ids. */
public final class WindowElement {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
        layoutIds.put("layout/gallery_activity_0", R.layout.gallery_activity);
        layoutIds.put("layout/gallery_item_0", R.layout.gallery_item);
    }

    private WindowElement() {
    }
}

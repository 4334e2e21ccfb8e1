package editorlayouts;

import java.util.HashMap;
import com.branelor.sanardo.R;

/** The image editor layouts by their root tag, for its DataBinderMapperImpl.getLayoutId. */
public final class ImageEditorLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
        layoutIds.put("layout/activity_image_editor_0", R.layout.activity_image_editor);
        layoutIds.put("layout/empty_position_item_0", R.layout.empty_position_item);
        layoutIds.put("layout/fragment_choose_input_photo_0", R.layout.fragment_choose_input_photo);
        layoutIds.put("layout/image_item_0", R.layout.image_item);
    }

    private ImageEditorLayoutIds() {
    }
}

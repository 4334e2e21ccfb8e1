package editorlayouts;

import java.util.HashMap;

/** The image editor layouts by their root tag, for its DataBinderMapperImpl.getLayoutId. */
public final class ImageEditorLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
        layoutIds.put("layout/activity_image_editor_0", com.branelor.sanardo.R.layout.activity_image_editor);
        layoutIds.put("layout/empty_position_item_0", com.branelor.sanardo.R.layout.empty_position_item);
        layoutIds.put("layout/fragment_choose_input_photo_0", com.branelor.sanardo.R.layout.fragment_choose_input_photo);
        layoutIds.put("layout/image_item_0", com.branelor.sanardo.R.layout.image_item);
    }

    private ImageEditorLayoutIds() {
    }
}

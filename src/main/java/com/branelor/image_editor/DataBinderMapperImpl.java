/*
 * Connects the image editor's four layouts to their data-binding classes. A static table maps each
 * R.layout id to a local constant 1 to 4. getDataBinder uses that constant to choose the binding
 * class after the root view's tag matches the single accepted "_0" tag for that layout.
 * getLayoutId answers the reverse question from ImageEditorLayoutIds.layoutIds.
 * collectDependencies supplies the shared base-adapter and core_ui mappers that are consulted
 * together with this one.
 */
package com.branelor.image_editor;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import editorlayouts.ImageEditorLayoutIds;

import java.util.ArrayList;
import java.util.List;

import editorbindings.ActivityImageEditorBinding;
import editorbindings.ThumbnailItemBindingImpl;
import editorbindings.FragmentChooseInputPhotoBinding;
import editorbindings.ImageItemBinding;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final int LAYOUT_ACTIVITYIMAGEEDITOR = 1;

    private static final int LAYOUT_EMPTYPOSITIONITEM = 2;

    private static final int LAYOUT_FRAGMENTCHOOSEINPUTPHOTO = 3;

    private static final int LAYOUT_IMAGEITEM = 4;

    /**
     * Sized for the four entries put in the static block. A lookup of any other id yields
     * SparseIntArray's default 0, which no LAYOUT_ constant uses.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.activity_image_editor, LAYOUT_ACTIVITYIMAGEEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.empty_position_item, LAYOUT_EMPTYPOSITIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.fragment_choose_input_photo, LAYOUT_FRAGMENTCHOOSEINPUTPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.image_item, LAYOUT_IMAGEITEM);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means the layout belongs to none of this mapper's four layouts, and the
        // method returns null without touching the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with an untagged root throws a RuntimeException, so callers must only
            // pass views inflated with their binding tags.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws IllegalArgumentException for any
            // other, echoing the received tag in the message.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYIMAGEEDITOR: {
                    if ("layout/activity_image_editor_0".equals(tag)) {
                        return new ActivityImageEditorBinding(view);
                    }
                    // The message is built with StringFormatter.concat from the fixed prefix and
                    // the received tag object.
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_image_editor is invalid. Received: ", tag));
                }
                case LAYOUT_EMPTYPOSITIONITEM: {
                    // For an empty_position_item root tagged "layout/empty_position_item_0", the
                    // binding built is ThumbnailItemBindingImpl.
                    if ("layout/empty_position_item_0".equals(tag)) {
                        return new ThumbnailItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for empty_position_item is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTCHOOSEINPUTPHOTO: {
                    if ("layout/fragment_choose_input_photo_0".equals(tag)) {
                        return new FragmentChooseInputPhotoBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_choose_input_photo is invalid. Received: ", tag));
                }
                case LAYOUT_IMAGEITEM: {
                    if ("layout/image_item_0".equals(tag)) {
                        return new ImageItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for image_item is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With no views there is no first root to inspect, so null is returned at once.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is inspected. A known id with a tagged first view passes the check and
            // still returns null, because no multi-root binding is built here.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // For example, a tag present in ImageEditorLayoutIds.layoutIds returns its stored id,
        // while an unknown tag and a null tag both return 0.
        Integer tmpVal = (Integer) ImageEditorLayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list of two fresh mapper instances on every call, the base-adapter mapper
        // first and the core_ui mapper second.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    /** The BR ids have no names here, as in the other package mappers. */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}

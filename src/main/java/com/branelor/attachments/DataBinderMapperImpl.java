/*
 * Maps the attachment package's layouts to their data-binding classes and back. A static table
 * turns each of six layout resource ids into a local constant. getDataBinder switches on that
 * constant, checks the root view's tag and builds the matching binding, while a layout outside the
 * table yields null. getLayoutId goes the other way, from a tag to a layout id, through a shared
 * table, and collectDependencies lists two further mappers that the data binding library also
 * asks.
 */
package com.branelor.attachments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.attachments.ui2.AttachmentItemBindingImpl;
import app.attachments.ui2.AttachmentViewBinding2;
import app.attachments.ui2.AttachmentsDialogBindingImpl;
import app.attachments.ui2.GoogleDriveLinkBindingImpl;
import app.attachments.ui2.LinkBindingImpl;
import app.attachments.ui2.ListContentBindingImpl;
import app.attachments.upload.AttachmentLayoutIds;

/** The attachments package's mapper: the attachment dialogs, the viewer and the expandable list with its rows. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 here
     * means the layout is not one of this package's.
     */
    private static final int LAYOUT_ATTACHMENTDIALOGFRAGMENT = 1;
    private static final int LAYOUT_ATTACHMENTVIEWERFRAGMENT = 2;
    private static final int LAYOUT_EXPANDABLEATTACHMENTLIST = 3;
    private static final int LAYOUT_EXPANDABLEATTACHMENTLISTITEM = 4;
    private static final int LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT = 5;
    private static final int LAYOUT_INSERTLINKDIALOGFRAGMENT = 6;

    /**
     * The capacity of 6 matches the six puts below. It is only a starting size, not a limit.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_dialog_fragment, LAYOUT_ATTACHMENTDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_viewer_fragment, LAYOUT_ATTACHMENTVIEWERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_attachment_list, LAYOUT_EXPANDABLEATTACHMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_attachment_list_item, LAYOUT_EXPANDABLEATTACHMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.google_drive_link_dialog_fragment, LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insert_link_dialog_fragment, LAYOUT_INSERTLINKDIALOGFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unrelated layout id gets 0 from the lookup and skips straight to the final return
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root inflated through data binding carries a tag such as
            // "layout/attachment_dialog_fragment_0". A view without a tag throws here rather than
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The expandable list (constant 3) has no case in this switch. It falls through to
            // null, because it is built only by the View[] overload below.
            switch (localizedLayoutId) {
                case LAYOUT_ATTACHMENTDIALOGFRAGMENT:
                    // The tag must match this exact string. A tag from a different variant of the
                    // layout throws IllegalArgumentException.
                    if ("layout/attachment_dialog_fragment_0".equals(tag)) {
                        return new AttachmentsDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_dialog_fragment is invalid. Received: " + tag);
                case LAYOUT_ATTACHMENTVIEWERFRAGMENT:
                    if ("layout/attachment_viewer_fragment_0".equals(tag)) {
                        return new AttachmentViewBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_viewer_fragment is invalid. Received: " + tag);
                case LAYOUT_EXPANDABLEATTACHMENTLISTITEM:
                    if ("layout/expandable_attachment_list_item_0".equals(tag)) {
                        return new AttachmentItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT:
                    if ("layout/google_drive_link_dialog_fragment_0".equals(tag)) {
                        return new GoogleDriveLinkBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for google_drive_link_dialog_fragment is invalid. Received: " + tag);
                case LAYOUT_INSERTLINKDIALOGFRAGMENT:
                    if ("layout/insert_link_dialog_fragment_0".equals(tag)) {
                        return new LinkBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for insert_link_dialog_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root view's tag is checked, and it decides the binding for the whole
            // group.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the expandable list is bound from several root views. The other five layouts
            // reach null in this overload.
            switch (localizedLayoutId) {
                case LAYOUT_EXPANDABLEATTACHMENTLIST:
                    if ("layout/expandable_attachment_list_0".equals(tag)) {
                        return new ListContentBindingImpl(views);
                    }
                    throw new IllegalArgumentException("The tag for expandable_attachment_list is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is the answer both for a null tag and for a tag the table does not know.
        if (tag == null) {
            return 0;
        }
        Integer id = AttachmentLayoutIds.layoutIdsByTag.get(tag);
        // A missing entry is mapped to 0, so the Integer is never unboxed while null.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every id gives null, because this mapper supplies no names for binding ids.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts that these two mappers know can still bind, even though this mapper returns null
        // for them.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

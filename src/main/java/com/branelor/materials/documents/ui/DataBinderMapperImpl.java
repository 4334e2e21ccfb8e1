/*
 * Resolves the documents feature's seven layouts to their data-binding classes, and tag strings
 * back to layout ids. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local constant 1 to 7.
 * getDataBinder switches on that constant and builds the binding only when the root view's tag
 * equals the expected "layout/<name>_0" string. getLayoutId reads DocumentLayoutIds.layoutIds.
 * collectDependencies returns the five other mappers whose layouts and ids this module relies on.
 */
package com.branelor.materials.documents.ui;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.documents.DocumentLayoutIds;

import app.documents.databinding.DocumentDetailsBinding2;
import app.documents.databinding.DocumentPreviewBinding2;
import app.documents.databinding.DocumentsFileBindingImpl;
import app.documents.databinding.DocumentItemBinding;
import app.documents.databinding.DocumentFolderBindingImpl;
import app.documents.databinding.DocumentsListBindingImpl;
import databinding.DocumentsInteractionDialogBinding;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final int LAYOUT_DOCUMENTDETAILSFRAGMENT = 1;

    private static final int LAYOUT_DOCUMENTPREVIEWFRAGMENT = 2;

    private static final int LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT = 3;

    private static final int LAYOUT_DOCUMENTSFILEITEM = 4;

    private static final int LAYOUT_DOCUMENTSFOLDERITEM = 5;

    private static final int LAYOUT_DOCUMENTSFRAGMENT = 6;

    private static final int LAYOUT_DOCUMENTSINTERACTIONDIALOG = 7;

    /**
     * Seven entries are put below; a lookup for any id outside them returns 0, which is why 0 is
     * never used as a LAYOUT_ constant.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.document_details_fragment, LAYOUT_DOCUMENTDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.document_preview_fragment, LAYOUT_DOCUMENTPREVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.documents_download_dialog_fragment, LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.documents_file_item, LAYOUT_DOCUMENTSFILEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.documents_folder_item, LAYOUT_DOCUMENTSFOLDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.documents_fragment, LAYOUT_DOCUMENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.sanardo.R.layout.documents_interaction_dialog, LAYOUT_DOCUMENTSINTERACTIONDIALOG);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked case: R.layout.documents_file_item maps to 4. With the root tag
        // "layout/documents_file_item_0", the LAYOUT_DOCUMENTSFILEITEM case returns a
        // DocumentItemBinding; with any other non-null tag it throws.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag check comes before the switch, so every known layout with an untagged root
            // fails with the same RuntimeException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks one literal tag and either returns its binding or throws. No case
            // falls through, and the null at the end is reached only for unknown ids.
            switch (localizedLayoutId) {
                case  LAYOUT_DOCUMENTDETAILSFRAGMENT: {
                    if ("layout/document_details_fragment_0".equals(tag)) {
                        return new DocumentDetailsBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for document_details_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTPREVIEWFRAGMENT: {
                    if ("layout/document_preview_fragment_0".equals(tag)) {
                        return new DocumentPreviewBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for document_preview_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT: {
                    // A documents_download_dialog_fragment root with this tag is bound with
                    // DocumentsFileBindingImpl.
                    if ("layout/documents_download_dialog_fragment_0".equals(tag)) {
                        return new DocumentsFileBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for documents_download_dialog_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTSFILEITEM: {
                    if ("layout/documents_file_item_0".equals(tag)) {
                        return new DocumentItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for documents_file_item is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTSFOLDERITEM: {
                    if ("layout/documents_folder_item_0".equals(tag)) {
                        return new DocumentFolderBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for documents_folder_item is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTSFRAGMENT: {
                    if ("layout/documents_fragment_0".equals(tag)) {
                        return new DocumentsListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for documents_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_DOCUMENTSINTERACTIONDIALOG: {
                    // The last of the seven cases. An eighth layout would need a new constant, a
                    // table entry and a case here, all kept in step.
                    if ("layout/documents_interaction_dialog_0".equals(tag)) {
                        return new DocumentsInteractionDialogBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for documents_interaction_dialog is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for an empty array so that views[0] is never read out of bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is tested. A known id with a tagged first view still
            // returns null, since no case here builds a binding from several roots.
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
        // A null tag and a tag missing from DocumentLayoutIds.layoutIds both return 0, so 0 means
        // "unknown" to the caller.
        Integer tmpVal = (Integer) DocumentLayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five mappers added. Each call creates new instances in a fixed
        // order: base adapters, core_ui, forms_v2 details, organization_provider,
        // classes_provider.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Always null, whatever id is given.
        return null;
    }
}

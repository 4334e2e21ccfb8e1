/*
 * Turns the selection sheet's five layouts into their binding objects. A static table maps each
 * layout resource id to a local id from 1 to 5. getDataBinder uses that table to pick the binding
 * after checking the view's tag, and getLayoutId goes the other way, from a tag through
 * LAYOUT_NAMES back to the resource id. Ids missing from the table get null or 0, so other mappers
 * can answer for them.
 */
package com.branelor.selectionbottomdialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CancelSelectionBindingImpl;
import app.ui.binding.CheckBoxItemBindingImpl;
import app.ui.binding.CheckedItemBindingImpl;
import app.ui.binding.ListSearchBindingImpl;
import app.ui.binding.TextItemBindingImpl;

/**
 * The selection sheet's mapper: the bindings of its rows (item, check box item, header), its
 * search bar and its cancel bar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. Each id minus
     * one is also its name's index in LAYOUT_NAMES, so a new layout needs a constant, a put, a
     * name at the matching index and a switch case.
     */
    private static final int LAYOUT_SELECTIONDIALOGLISTITEM = 1;
    private static final int LAYOUT_SELECTIONDIALOGCHECKBOXITEM = 2;
    private static final int LAYOUT_SELECTIONDIALOGLISTHEADER = 3;
    private static final int LAYOUT_SELECTIONDIALOGLISTSEARCH = 4;
    private static final int LAYOUT_CANCELSELECTION = 5;

    /**
     * Sized for the five entries the static block puts; it grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    /** The layouts' names, in the order of their local ids. */
    private static final String[] LAYOUT_NAMES = {"selection_dialog_list_item", "selection_dialog_check_box_item",
            "selection_dialog_list_header", "selection_dialog_list_search", "cancel_selection"};

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_item, LAYOUT_SELECTIONDIALOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_check_box_item, LAYOUT_SELECTIONDIALOGCHECKBOXITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_header, LAYOUT_SELECTIONDIALOGLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_search, LAYOUT_SELECTIONDIALOGLISTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_selection, LAYOUT_CANCELSELECTION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view bound here must carry its layout tag. Without one the layout can't be
            // checked, so this throws instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each layout accepts only its _0 tag. A known layout with any other tag throws
            // IllegalArgumentException naming the tag it received, and is not handed on to other
            // mappers.
            switch (localizedLayoutId) {
                case LAYOUT_SELECTIONDIALOGLISTITEM:
                    if ("layout/selection_dialog_list_item_0".equals(tag)) {
                        return new CheckedItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
                case LAYOUT_SELECTIONDIALOGCHECKBOXITEM:
                    if ("layout/selection_dialog_check_box_item_0".equals(tag)) {
                        return new CheckBoxItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for selection_dialog_check_box_item is invalid. Received: " + tag);
                case LAYOUT_SELECTIONDIALOGLISTHEADER:
                    if ("layout/selection_dialog_list_header_0".equals(tag)) {
                        return new TextItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for selection_dialog_list_header is invalid. Received: " + tag);
                case LAYOUT_SELECTIONDIALOGLISTSEARCH:
                    if ("layout/selection_dialog_list_search_0".equals(tag)) {
                        return new ListSearchBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for selection_dialog_list_search is invalid. Received: " + tag);
                case LAYOUT_CANCELSELECTION:
                    if ("layout/cancel_selection_0".equals(tag)) {
                        return new CancelSelectionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for cancel_selection is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload binds nothing and returns null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            // The table iterates in resource id order, but the name comes from the stored local
            // id, so that order doesn't matter. For the tag layout/cancel_selection_0, the entry
            // with value 5 yields LAYOUT_NAMES[4], cancel_selection, and the method returns
            // R.layout.cancel_selection.
            if (tag.equals("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i) - 1] + "_0")) {
                return layoutId;
            }
        }
        // No entry's tag matched, so 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the base adapters mapper is listed; unlike the two provider packages' mappers, this
        // one adds no core_ui mapper.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

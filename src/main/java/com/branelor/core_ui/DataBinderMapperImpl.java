/*
 * Turns an inflated view from one of the five shared core layouts into its binding object. The
 * layout resource id maps to a local constant, the root view's tag must then equal that layout's
 * expected tag, and the binding is built with the given binding component. Layouts outside the
 * table give null, leaving them to other mappers. getLayoutId resolves tags through LayoutPathMap,
 * and collectDependencies names only the data binding library's base adapters mapper.
 */
package com.branelor.core_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.breadcrumb.databinding.BreadCrumbItemBindingImpl;
import app.ui.LayoutPathMap;
import databinding.HaveQuestionViewBindingImpl;
import databinding.InstructionDialogBindingImpl;
import databinding.SwitchBindingImpl;
import j8.WebViewBindingImpl;

/**
 * The core UI package's mapper: the bindings of its shared layouts. A layout of the layout map
 * gets its case here when its binding is in the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_HAVEQUESTIONVIEW = 1;
    private static final int LAYOUT_INSTRUCTIONSDIALOG = 2;
    private static final int LAYOUT_BRANELORSWITCH = 3;
    private static final int LAYOUT_ITEMBREADCRUMB = 4;
    private static final int LAYOUT_WEBVIEWFRAGMENT = 5;

    /**
     * Sized for the five entries below; a layout id missing from it reads as 0, which no constant
     * uses.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.have_question_view, LAYOUT_HAVEQUESTIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instructions_dialog, LAYOUT_INSTRUCTIONSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.branelor_switch, LAYOUT_BRANELORSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bread_crumb, LAYOUT_ITEMBREADCRUMB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout belongs elsewhere, so control skips to the final null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be checked and fails here.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_HAVEQUESTIONVIEW:
                    if ("layout/have_question_view_0".equals(tag)) {
                        // The component is passed to every binding built here; a known layout
                        // whose tag differs, for instance one without the _0 suffix, throws
                        // instead of returning null.
                        return new HaveQuestionViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for have_question_view is invalid. Received: " + tag);
                case LAYOUT_INSTRUCTIONSDIALOG:
                    if ("layout/instructions_dialog_0".equals(tag)) {
                        return new InstructionDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for instructions_dialog is invalid. Received: " + tag);
                case LAYOUT_BRANELORSWITCH:
                    if ("layout/branelor_switch_0".equals(tag)) {
                        return new SwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for branelor_switch is invalid. Received: " + tag);
                case LAYOUT_ITEMBREADCRUMB:
                    if ("layout/item_bread_crumb_0".equals(tag)) {
                        return new BreadCrumbItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bread_crumb is invalid. Received: " + tag);
                case LAYOUT_WEBVIEWFRAGMENT:
                    if ("layout/webview_fragment_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are never mapped here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag not in LayoutPathMap yields 0, as a null tag does above; the cast expects Integer
        // values.
        Integer id = (Integer) LayoutPathMap.layoutPaths.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every id gives null here.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the base adapters mapper is consulted beyond this one.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

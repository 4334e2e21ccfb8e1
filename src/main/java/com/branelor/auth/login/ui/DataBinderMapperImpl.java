/*
 * Maps the sign-in package's two layout ids to their binding classes. getDataBinder first turns a
 * layout id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before building LoginFragmentBinding or FragmentTermsOfUseBindingImpl. getLayoutId goes the
 * other way, from a tag to a layout id. collectDependencies names the other mappers these layouts
 * rely on.
 */
package com.branelor.auth.login.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.views.FragmentTermsOfUseBindingImpl;
import app.databinding.views.LoginFragmentBinding;

/** The sign-in package's mapper: the sign-in and terms of use screens. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_LOGINFRAGMENT = 1;

    private static final int LAYOUT_TERMSOFUSEFRAGMENT = 2;

    /**
     * Keyed by the R.layout id. SparseIntArray.get answers 0 for a missing key, so the local
     * numbers start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_of_use_fragment, LAYOUT_TERMSOFUSEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A zero result means the layout is not one of this package's two. The method then returns
        // null and leaves the view to the other mappers.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must match exactly. A login_fragment view whose tag names another layout or
            // variant throws here, instead of getting the wrong binding.
            switch (localizedLayoutId) {
                case LAYOUT_LOGINFRAGMENT:
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new LoginFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                case LAYOUT_TERMSOFUSEFRAGMENT:
                    if ("layout/terms_of_use_fragment_0".equals(tag)) {
                        return new FragmentTermsOfUseBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for terms_of_use_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: this mapper builds no binding from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same "not mine" answer getDataBinder gives.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/login_fragment_0": return R.layout.login_fragment;
            case "layout/terms_of_use_fragment_0": return R.layout.terms_of_use_fragment;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Without these two mappers, layouts and adapters from the base adapters library and
        // core_ui would not resolve while these screens bind.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

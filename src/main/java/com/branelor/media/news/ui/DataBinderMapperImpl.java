/*
 * Maps each of the three news layouts to its binding class. A layout id is first turned into a
 * local number through a table, and then the root view's tag must match the one tag expected for
 * that layout, or an exception is thrown. Layout ids not in the table yield null, and
 * collectDependencies adds the base adapters mapper and the core UI mapper.
 */
package com.branelor.media.news.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.news.NewsLayoutIds;
import app.news2.NewsDetailBindingImpl;
import app.news2.NewsItemBindingImpl;
import app.news2.NewsListBindingImpl;

/** The news package's mapper: the news screen, its rows and the news detail dialog (tags in app.news.NewsLayoutIds). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, and
     * getDataBinder treats 0 as not handled.
     */
    private static final int LAYOUT_NEWSFRAGMENT = 1;
    private static final int LAYOUT_NEWSDETAILDIALOGFRAGMENT = 2;
    private static final int LAYOUT_NEWSLISTITEM = 3;

    /**
     * Sized for the three layouts put into it below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_dialog_fragment, LAYOUT_NEWSDETAILDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any id absent from the table gives 0, so null is returned without reading the view's
        // tag.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each layout accepts exactly one tag here, so a tag with any other text throws rather
            // than falling through to null.
            switch (localizedLayoutId) {
                case LAYOUT_NEWSFRAGMENT:
                    if ("layout/news_fragment_0".equals(tag)) {
                        // The news fragment layout is bound by the list binding, not by a class
                        // named after the layout.
                        return new NewsListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
                case LAYOUT_NEWSDETAILDIALOGFRAGMENT:
                    if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
                        return new NewsDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
                case LAYOUT_NEWSLISTITEM:
                    if ("layout/news_list_item_0".equals(tag)) {
                        return new NewsItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper builds no binding from several root views, so this overload answers null for
        // every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The tag-to-id table lives in NewsLayoutIds. A tag it lacks gives 0, the same answer as a
        // null tag.
        Integer id = (Integer) NewsLayoutIds.layoutNames.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Two new mapper instances are built on each call.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

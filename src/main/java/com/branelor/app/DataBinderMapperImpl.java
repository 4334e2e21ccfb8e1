package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding3.NewsItemBinding;
import databinding.SchoolsMenuSubscribeBindingImpl;

/**
 * The app package's mapper (its layouts are those of app.databinding.layouts.LayoutIdMap). A
 * layout gets its case here when its binding is in the build; LayoutIdMap takes over the tag
 * lookup once all of its layouts are.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 1;
    private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_SCHOOLSMENUSUBSCRIBE:
                    if ("layout/schools_menu_subscribe_0".equals(tag)) {
                        return new SchoolsMenuSubscribeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
                case LAYOUT_HOMEFEEDLISTNEWSITEM:
                    if ("layout/home_feed_list_news_item_0".equals(tag)) {
                        return new NewsItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/schools_menu_subscribe_0": return R.layout.schools_menu_subscribe;
            case "layout/home_feed_list_news_item_0": return R.layout.home_feed_list_news_item;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Resolves this package's data-binding layouts to their binding classes for the data-binding
 * runtime. A layout resource id is first turned into a local index. The root view's tag is then
 * checked against that layout's expected tag before its binding is built. Layouts of other modules
 * fall through to null here; collectDependencies names the base adapters mapper and the core UI
 * mapper so their layouts are resolved as well.
 */
package com.branelor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.layouts.LayoutIdMap;
import app.databinding3.HomeEventsItemBindingImpl;
import app.databinding3.HomeFeedBindingImpl;
import app.databinding3.HomeFeedItemBindingImpl;
import app.databinding3.LiveFeedBindingImpl;
import app.databinding3.MainMenuItemBinding;
import app.databinding3.NewsItemBinding;
import app.databinding3.QuateVelFragmentBinding;
import app.databinding3.SchoolItemBinding;
import app.databinding3.SchoolItemBinding2;
import app.databinding3.SectionItemBinding;
import app.databinding3.SectionsMenuBindingImpl;
import app.databinding3.ValsaLinBindingImpl;
import databinding.SchoolsMenuSubscribeBindingImpl;

/** The app package's mapper: the home, live feed, combined feed and menu screens and their rows (tags in app.databinding.layouts.LayoutIdMap). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because a lookup for an unknown key in SparseIntArray returns 0.
     */
    private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 1;
    private static final int LAYOUT_EVENTSHOMEFEEDLISTITEM = 2;
    private static final int LAYOUT_HOMEFEEDLISTLIVEFEEDITEM = 3;
    private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 4;
    private static final int LAYOUT_HOMEFRAGMENT = 5;
    private static final int LAYOUT_LIVEFEEDFRAGMENT = 6;
    private static final int LAYOUT_MAINACTIVITY = 7;
    private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 8;
    private static final int LAYOUT_SCHOOLSMENUITEM = 9;
    private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 10;
    private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 11;
    private static final int LAYOUT_SECTIONSMENUFRAGMENT = 12;
    private static final int LAYOUT_SECTIONSMENUITEM = 13;

    /**
     * Capacity 13 matches the thirteen layouts put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_list_item, LAYOUT_EVENTSHOMEFEEDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_live_feed_item, LAYOUT_HOMEFEEDLISTLIVEFEEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_fragment, LAYOUT_LIVEFEEDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 here means the layout belongs to no layout in this mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root without a tag can't be matched to a layout variant, so inflation fails.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag "layout/<name>_0" and otherwise throws, naming the
            // tag it got.
            switch (localizedLayoutId) {
                case LAYOUT_COMBINEDFEEDFRAGMENT:
                    if ("layout/combined_feed_fragment_0".equals(tag)) {
                        // The binding class names here don't follow the layout names, so the
                        // pairing below is the only record of which class binds which layout.
                        return new ValsaLinBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
                case LAYOUT_EVENTSHOMEFEEDLISTITEM:
                    if ("layout/events_home_feed_list_item_0".equals(tag)) {
                        return new HomeFeedItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for events_home_feed_list_item is invalid. Received: " + tag);
                case LAYOUT_HOMEFEEDLISTLIVEFEEDITEM:
                    if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
                        return new HomeEventsItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
                case LAYOUT_HOMEFEEDLISTNEWSITEM:
                    if ("layout/home_feed_list_news_item_0".equals(tag)) {
                        return new NewsItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
                case LAYOUT_HOMEFRAGMENT:
                    if ("layout/home_fragment_0".equals(tag)) {
                        return new HomeFeedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                case LAYOUT_LIVEFEEDFRAGMENT:
                    if ("layout/live_feed_fragment_0".equals(tag)) {
                        return new LiveFeedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
                case LAYOUT_MAINACTIVITY:
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainMenuItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUFRAGMENT:
                    if ("layout/schools_menu_fragment_0".equals(tag)) {
                        return new QuateVelFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUITEM:
                    if ("layout/schools_menu_item_0".equals(tag)) {
                        return new SchoolItemBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUSUBSCRIBE:
                    if ("layout/schools_menu_subscribe_0".equals(tag)) {
                        // The only binding here that is also given the DataBindingComponent.
                        return new SchoolsMenuSubscribeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUSUBSCRIBEITEM:
                    if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
                        return new SchoolItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
                case LAYOUT_SECTIONSMENUFRAGMENT:
                    if ("layout/sections_menu_fragment_0".equals(tag)) {
                        return new SectionsMenuBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_SECTIONSMENUITEM:
                    if ("layout/sections_menu_item_0".equals(tag)) {
                        return new SectionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
            }
        }
        // Unknown layouts return null, which lets another mapper be tried.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several root views, so the multi-root form finds nothing.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, which the runtime reads as no layout.
        if (tag == null) {
            return 0;
        }
        // Looks the tag up in LayoutIdMap.layoutIds; a tag not listed there also gives 0.
        Integer id = (Integer) LayoutIdMap.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding-resource names are kept, so every id converts to null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These two mappers are returned as dependencies, so the base adapters' and core UI
        // module's layouts resolve too.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Resolves data-binding objects for the one layout this package handles, and lists other modules'
 * mappers so a lookup can fall through to them. A layout resource id is first translated through
 * layoutIdMap into a local constant. A known id with the expected view tag yields a binding, and
 * any other id gives null. A known id whose view has a missing or wrong tag throws.
 */
package com.branelor.media.pages.ui;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.media.ui2.PagesLayoutIds;

import app.pages.binding.PagesFragmentBindingImpl;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_PAGESFRAGMENT = 1;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(com.branelor.sanardo.R.layout.pages_fragment, LAYOUT_PAGESFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, and its capacity of 4 matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of pages_fragment maps to 1. Any other id maps to 0 and falls
    // through to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAGESFRAGMENT: {
          // Only the exact tag "layout/pages_fragment_0" is accepted. The tag is compared with
          // equals, so a tag that is not a String also fails.
          if ("layout/pages_fragment_0".equals(tag)) {
            return new PagesFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for pages_fragment is invalid. Received: ", tag));
        }
        default: {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns here, before views[0] would be read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout only the first view's tag is checked. No binding is built from an array,
    // so every path that does not throw ends with null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // A null tag has already returned 0, and a tag missing from the map also gives 0.
    Integer tmpVal = PagesLayoutIds.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  /** No binding variable of this module is looked up by name. */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}

/*
 * Builds the data-binding object for the one layout this module owns and leaves other layouts to
 * the mappers returned by collectDependencies. A layout resource id is first turned into a local
 * case number through layoutIdMap. The root view's tag must then match the expected string before
 * the binding class is created. String keys are looked up in the WindowElement table, and no
 * binding-id names are provided.
 */
package com.branelor.media.forms.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import forms.WindowElement;

import formsbinding.FormsFragmentBinding;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps resource ids to local case numbers starting at 1. SparseIntArray.get returns 0 for an id
   * that is not in the map, so both binder methods treat 0 as a layout they do not handle and
   * return null.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.forms_fragment, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.app.filters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.forms_fragment gives 1, and the root tag must then be exactly
    // "layout/forms_fragment_0". Any other tag throws IllegalArgumentException, and a null tag
    // fails earlier with a RuntimeException.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/forms_fragment_0".equals(tag)) {
            return new FormsFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null. For a known layout this form only requires the first view to
    // carry a tag, and it still returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // Returns 0 both when the key is null and when it is not in the table.
    Integer id = (Integer) WindowElement.layoutIdMap.get(key);
    return id != null ? id : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}

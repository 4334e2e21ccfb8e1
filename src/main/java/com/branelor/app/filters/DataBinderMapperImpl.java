/*
 * Maps layout resource ids of the filters dialog to their data binding classes for three layouts.
 * A static table turns each R.layout id into a local number from 1 to 3. getDataBinder looks up
 * that number, checks the root view's tag against the expected "layout/<name>_0" string and builds
 * the matching binding. Unknown layouts give null, and collectDependencies names two further
 * mappers, from the base adapters library and core_ui. getLayoutId goes the other way, from a tag
 * to a layout id through FilterLayouts.layouts.
 */
package com.branelor.app.filters;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import filters.FilterLayouts;

import app.binding2.ChipFilterBinding;
import app.binding2.ButtonFrameBinding;
import app.binding2.ChipBinding;
import androidx.databinding.DataBindingComponent;
import kotlin.jvm.internal.Intrinsics;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
   * "not a layout of this mapper".
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.filters_dialog, 1);
    layoutIdMap.put(R.layout.filters_dialog_done_button, 2);
    layoutIdMap.put(R.layout.filters_dialog_item, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.filters_dialog_item gives 3 and selects ChipBinding, while any other
    // layout id gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match the string exactly; any other value throws IllegalArgumentException
          // that quotes the received tag.
          if ("layout/filters_dialog_0".equals(tag)) {
            return new ChipFilterBinding(view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/filters_dialog_done_button_0".equals(tag)) {
            return new ButtonFrameBinding(view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog_done_button is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/filters_dialog_item_0".equals(tag)) {
            return new ChipBinding(view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for filters_dialog_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is built from several root views here: an empty array gives null at once, and for
    // a known layout only the first view's tag is checked before null is returned.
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
  public final int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) FilterLayouts.layouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so this mapper supplies no BR field names.
    return null;
  }
}

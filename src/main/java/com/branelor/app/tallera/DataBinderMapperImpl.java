/*
 * Maps the tallera screen's layout resource ids to their data binding classes for four layouts. A
 * static table turns each R.layout id into a local number from 1 to 4. getDataBinder uses that
 * number to pick a case, checks that the root view's tag equals the expected "layout/<name>_0"
 * string and constructs the binding. collectDependencies names five other mappers, covering the
 * base adapters library, core_ui and three feature modules. getLayoutId maps a tag back to a
 * layout id through ClassesMenuLayouts.layouts.
 */
package com.branelor.app.tallera;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import app.tallera.handlers.ClassesMenuLayouts;

import app.databinding2.ClassesMenuBindingImpl;
import app.databinding2.MenuSectionItemBindingImpl;
import app.databinding2.RadioItemBindingImpl;
import app.databinding2.ClassesListBindingImpl;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Missing keys read back as 0, so local numbers begin at 1 and 0 marks a layout this mapper does
   * not handle.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    layoutIdMap.put(R.layout.tallera_fragment, 1);
    layoutIdMap.put(R.layout.tallera_item, 2);
    layoutIdMap.put(R.layout.ward_list_item, 3);
    layoutIdMap.put(R.layout.ward_selector_bottom_sheet_dialog, 4);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.ward_list_item gives 3, and a view tagged "layout/ward_list_item_0"
    // yields a RadioItemBindingImpl; an unlisted layout id gives 0 and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs a tagged root; a missing tag fails before the switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/tallera_fragment_0".equals(tag)) {
            return new ClassesMenuBindingImpl(view);
          }
          // Each case accepts exactly one tag string; anything else throws
          // IllegalArgumentException whose message names the layout and the tag received.
          throw new IllegalArgumentException(StringFormatter.concat("The tag for tallera_fragment is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/tallera_item_0".equals(tag)) {
            return new MenuSectionItemBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for tallera_item is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/ward_list_item_0".equals(tag)) {
            return new RadioItemBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for ward_list_item is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/ward_selector_bottom_sheet_dialog_0".equals(tag)) {
            return new ClassesListBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for ward_selector_bottom_sheet_dialog is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null before any lookup; for a known layout the first view's tag must be
    // present, but the method still returns null, since it builds no multi-root binding.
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
    // Both a null tag and an unknown one produce 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) ClassesMenuLayouts.layouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id, so no BR field names come from this mapper.
        return null;
    }
}

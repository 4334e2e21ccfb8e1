/*
 * Maps this settings package's five data-bound layouts to their binding classes, and names other
 * modules' mappers to consult for layouts it does not own. A resource id passes through
 * layoutIdMap to a local constant from 1 to 5. The switch then checks the root view's tag against
 * the single expected form for that layout before constructing the binding. Unknown ids yield
 * null, and a known id with a missing or mismatched tag throws.
 */
package com.branelor.media.settings.ui;

import text.StringFormatter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.notifications3.LayoutIds;

import app.settings.databinding.MessagesNotificationsBinding;
import app.settings.databinding.NotificationsBinding;
import app.settings.databinding.SettingsBinding;
import app.settings.databinding.TimezoneListBinding;
import app.settings.databinding.TimezoneItemBinding;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 5, so none equals 0, which is the value SparseIntArray.get returns
   * for an unmapped id.
   */
  private static final int LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT = 1;

  private static final int LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT = 2;

  private static final int LAYOUT_SETTINGSFRAGMENT = 3;

  private static final int LAYOUT_TIMEZONELISTFRAGMENT = 4;

  private static final int LAYOUT_TIMEZONELISTITEM = 5;

  /**
   * The map is sized for the five entries added below. It is public and static, so every instance
   * and caller shares the same map.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(com.branelor.sanardo.R.layout.messages_notifications_fragment, LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT);
    layoutIdMap.put(com.branelor.sanardo.R.layout.notifications_settings_fragment, LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT);
    layoutIdMap.put(com.branelor.sanardo.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutIdMap.put(com.branelor.sanardo.R.layout.timezone_list_fragment, LAYOUT_TIMEZONELISTFRAGMENT);
    layoutIdMap.put(com.branelor.sanardo.R.layout.timezone_list_item, LAYOUT_TIMEZONELISTITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call returns a fresh list of seven mappers, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.schools_app_provider.DataBinderMapperImpl());
    result.add(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of settings_fragment maps to 3, and a view tagged
    // "layout/settings_fragment_0" then yields a SettingsBinding.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // This check runs before the switch, so a known layout with no tag throws RuntimeException
        // rather than IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGESNOTIFICATIONSFRAGMENT: {
          if ("layout/messages_notifications_fragment_0".equals(tag)) {
            return new MessagesNotificationsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for messages_notifications_fragment is invalid. Received: ", tag));
        }
        // Binding class names do not always follow layout names. Here
        // notifications_settings_fragment yields NotificationsBinding.
        case  LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT: {
          if ("layout/notifications_settings_fragment_0".equals(tag)) {
            return new NotificationsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for notifications_settings_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for settings_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_TIMEZONELISTFRAGMENT: {
          if ("layout/timezone_list_fragment_0".equals(tag)) {
            return new TimezoneListBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for timezone_list_fragment is invalid. Received: ", tag));
        }
        // The list-item layout yields TimezoneItemBinding, and like the others it accepts only the
        // tag ending in "_0".
        case  LAYOUT_TIMEZONELISTITEM: {
          if ("layout/timezone_list_item_0".equals(tag)) {
            return new TimezoneItemBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for timezone_list_item is invalid. Received: ", tag));
        }
        default: {
          // The ids in layoutIdMap never reach this branch, because each of its five values has
          // its own case.
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null here, before views[0] would be read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout only the first view's tag is checked. Every path that does not throw ends
    // with null.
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
    // The map value is cast to Integer. A tag missing from the map gives null and therefore 0,
    // just as a null tag does.
    Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  /** No binding variable of this module is looked up by name. */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}

package app.media.ui2;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class PagesLayoutIds {
  /**
   * Holds one entry, keyed by layout tag name, giving the layout resource id.
   */
  public static final HashMap INTERNAL_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put("layout/pages_fragment_0", R.layout.pages_fragment);
  }
  /** The same map under the name the pages mapper's getLayoutId reads. */
  @SuppressWarnings("unchecked")
  public static final HashMap<String, Integer> layoutIdByTag = INTERNAL_LAYOUT_ID_LOOKUP;
}

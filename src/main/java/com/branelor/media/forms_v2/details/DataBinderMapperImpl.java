/*
 * Maps twenty layout resource ids to their binding classes for the form-details screens. Any
 * layout not listed here is left to the mappers from collectDependencies. getDataBinder turns the
 * resource id into a local case number with layoutIdMap, checks that the root view has a tag, and
 * builds a binding only when the tag matches that layout's expected string exactly. String keys
 * are looked up in the WindowElement table. Binding-id names and multi-root layouts are not built
 * here and return null.
 */
package com.branelor.media.forms_v2.details;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import forms2.WindowElement;

import app.databinding4.OptOutBinding;
import app.databinding4.AuthCodeBinding;
import app.databinding4.EmptyStateBinding;
import app.databinding4.DateQuestionBinding;
import app.databinding4.DateTimeQuestionBinding;
import app.databinding4.TextInputCounterBinding;
import app.databinding4.SignatureFormBinding;
import app.databinding4.DropdownMenuBinding;
import app.databinding4.OptionsBinding;
import app.databinding4.PhoneInputBinding;
import app.databinding4.SliderQuestionBinding;
import app.databinding4.MenuQuestionBinding;
import app.databinding4.RadioQuestionBinding;
import app.databinding4.AnswerFormBinding;
import app.databinding4.TimeResponseBinding;
import app.databinding4.FormV2DetailsBinding;
import app.databinding4.CheckBoxQuestionBinding;
import app.databinding4.CardCheckBoxBinding;
import app.databinding4.RadioButtonBinding;
import app.databinding4.RadioButtonBinding2;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers 1 to 20 are assigned in the order of the put calls below. The number given to a
   * layout must match its case in the switch of getDataBinder. Renumbering one side without the
   * other builds the wrong binding class or throws on the tag check.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(20);

  static {
    layoutIdMap.put(R.layout.esignature_disclosure_agreement_fragment, 1);
    layoutIdMap.put(R.layout.esignature_email_validation, 2);
    layoutIdMap.put(R.layout.form_empty_item, 3);
    layoutIdMap.put(R.layout.form_question_date_item, 4);
    layoutIdMap.put(R.layout.form_question_date_time_item, 5);
    layoutIdMap.put(R.layout.form_question_email_item, 6);
    layoutIdMap.put(R.layout.form_question_esignature_item, 7);
    layoutIdMap.put(R.layout.form_question_multiple_option_item, 8);
    layoutIdMap.put(R.layout.form_question_multiple_select_item, 9);
    layoutIdMap.put(R.layout.form_question_phone_item, 10);
    layoutIdMap.put(R.layout.form_question_scale_option_item, 11);
    layoutIdMap.put(R.layout.form_question_single_option_item, 12);
    layoutIdMap.put(R.layout.form_question_single_select_item, 13);
    layoutIdMap.put(R.layout.form_question_text_item, 14);
    layoutIdMap.put(R.layout.form_question_time_item, 15);
    layoutIdMap.put(R.layout.form_v2_details_fragment, 16);
    layoutIdMap.put(R.layout.multiple_option_list_item, 17);
    layoutIdMap.put(R.layout.multiple_selection_item, 18);
    layoutIdMap.put(R.layout.single_option_list_item, 19);
    layoutIdMap.put(R.layout.single_selection_item, 20);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Unlike the mapper in the forms ui package, this list does not include the filters module
    // mapper. Those three mappers are consulted for layouts whose id is not in layoutIdMap.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.organization_provider.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.form_question_phone_item gives 10, so case 10 requires the tag
    // "layout/form_question_phone_item_0" and returns PhoneInputBinding. An id that is not in the
    // map gives 0, which skips the switch and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every listed layout needs a tag on its root view. A missing tag throws RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The comparison is exact, so a tag with a different suffix or from another layout
          // throws IllegalArgumentException that includes the tag received.
          if ("layout/esignature_disclosure_agreement_fragment_0".equals(tag)) {
            return new OptOutBinding(view);
          }
          throw new IllegalArgumentException("The tag for esignature_disclosure_agreement_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/esignature_email_validation_0".equals(tag)) {
            return new AuthCodeBinding(view);
          }
          throw new IllegalArgumentException("The tag for esignature_email_validation is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/form_empty_item_0".equals(tag)) {
            return new EmptyStateBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_empty_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/form_question_date_item_0".equals(tag)) {
            return new DateQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/form_question_date_time_item_0".equals(tag)) {
            return new DateTimeQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/form_question_email_item_0".equals(tag)) {
            // The email question layout is paired with TextInputCounterBinding. The pairing exists
            // only in this case, so callers get that type back for this layout.
            return new TextInputCounterBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/form_question_esignature_item_0".equals(tag)) {
            return new SignatureFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_esignature_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/form_question_multiple_option_item_0".equals(tag)) {
            return new DropdownMenuBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_option_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/form_question_multiple_select_item_0".equals(tag)) {
            return new OptionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_select_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/form_question_phone_item_0".equals(tag)) {
            return new PhoneInputBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/form_question_scale_option_item_0".equals(tag)) {
            return new SliderQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_scale_option_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/form_question_single_option_item_0".equals(tag)) {
            return new MenuQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_single_option_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/form_question_single_select_item_0".equals(tag)) {
            return new RadioQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_single_select_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/form_question_text_item_0".equals(tag)) {
            return new AnswerFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/form_question_time_item_0".equals(tag)) {
            return new TimeResponseBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_time_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/form_v2_details_fragment_0".equals(tag)) {
            // The details fragment's own layout is listed alongside the item layouts, so the
            // fragment and its list rows go through the same switch.
            return new FormV2DetailsBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/multiple_option_list_item_0".equals(tag)) {
            return new CheckBoxQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for multiple_option_list_item is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/multiple_selection_item_0".equals(tag)) {
            return new CardCheckBoxBinding(view);
          }
          throw new IllegalArgumentException("The tag for multiple_selection_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/single_option_list_item_0".equals(tag)) {
            return new RadioButtonBinding(view);
          }
          throw new IllegalArgumentException("The tag for single_option_list_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/single_selection_item_0".equals(tag)) {
            // The last case. Adding a layout means adding a new put with number 21 and a matching
            // case here.
            return new RadioButtonBinding2(view);
          }
          throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup. For a known layout only the first view's tag
    // is required, and the result is still null.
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
    // The value from WindowElement.layoutIdMap is cast to Integer. A null key or a key that is not
    // in the table gives 0.
    Integer id = (Integer) WindowElement.layoutIdMap.get(key);
    return id != null ? id : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }
}

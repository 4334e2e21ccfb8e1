/*
 * Maps each data-binding layout tag of the form v2 screens and their question and option rows to
 * its layout resource id. The map is filled once when the class loads, and the private constructor
 * leaves the static map as the only thing to use.
 */
package forms2;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The form (v2) screens' data-binding layout tags and their layout ids. */
public final class WindowElement {
    /**
     * Capacity 20 rounds up to a 32-slot table with a threshold of 24, so the twenty entries below
     * fit without a resize.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(20);

    static {
        // Each key is "layout/" plus the layout file's name plus "_0", the tag data binding gives
        // a layout's root. Looking a tag up returns the layout id to bind.
        layoutIdMap.put("layout/esignature_disclosure_agreement_fragment_0", R.layout.esignature_disclosure_agreement_fragment);
        layoutIdMap.put("layout/esignature_email_validation_0", R.layout.esignature_email_validation);
        layoutIdMap.put("layout/form_empty_item_0", R.layout.form_empty_item);
        layoutIdMap.put("layout/form_question_date_item_0", R.layout.form_question_date_item);
        layoutIdMap.put("layout/form_question_date_time_item_0", R.layout.form_question_date_time_item);
        layoutIdMap.put("layout/form_question_email_item_0", R.layout.form_question_email_item);
        // The question item layouts, one per kind of question, each map under its own tag, like
        // every other entry.
        layoutIdMap.put("layout/form_question_esignature_item_0", R.layout.form_question_esignature_item);
        layoutIdMap.put("layout/form_question_multiple_option_item_0", R.layout.form_question_multiple_option_item);
        layoutIdMap.put("layout/form_question_multiple_select_item_0", R.layout.form_question_multiple_select_item);
        layoutIdMap.put("layout/form_question_phone_item_0", R.layout.form_question_phone_item);
        layoutIdMap.put("layout/form_question_scale_option_item_0", R.layout.form_question_scale_option_item);
        layoutIdMap.put("layout/form_question_single_option_item_0", R.layout.form_question_single_option_item);
        layoutIdMap.put("layout/form_question_single_select_item_0", R.layout.form_question_single_select_item);
        layoutIdMap.put("layout/form_question_text_item_0", R.layout.form_question_text_item);
        layoutIdMap.put("layout/form_question_time_item_0", R.layout.form_question_time_item);
        layoutIdMap.put("layout/form_v2_details_fragment_0", R.layout.form_v2_details_fragment);
        // The last four entries are the rows of the option and selection lists, keyed the same way
        // as the screens.
        layoutIdMap.put("layout/multiple_option_list_item_0", R.layout.multiple_option_list_item);
        layoutIdMap.put("layout/multiple_selection_item_0", R.layout.multiple_selection_item);
        layoutIdMap.put("layout/single_option_list_item_0", R.layout.single_option_list_item);
        layoutIdMap.put("layout/single_selection_item_0", R.layout.single_selection_item);
    }

    /**
     * The constructor is private, so the class is never instantiated.
     */
    private WindowElement() {
    }
}

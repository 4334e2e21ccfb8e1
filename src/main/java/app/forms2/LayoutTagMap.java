/*
 * Static lookup from layout resource id to its data-binding tag, filled once when the class loads.
 * Five putPairs calls add four id and tag pairs each, twenty in all, which matches the map's
 * initial capacity of 20. At HashMap's default load factor that capacity rounds up to 32 buckets,
 * so the twenty entries fit without a resize.
 */
package app.forms2;

import com.branelor.sanardo.R;

import java.util.HashMap;

import text.StringFormatter;

public abstract class LayoutTagMap {
    // Layout resource ids mapped to their data binding tags.
    public static final HashMap layoutTags = new HashMap(20);

    static {
        // Each call takes a first layout id, then the map, then alternating tag and id, ending
        // with a tag; every tag is "layout/" followed by the layout name and "_0". A new layout
        // needs its id and tag added in the same pattern.
        StringFormatter.putPairs(R.layout.esignature_disclosure_agreement_fragment, layoutTags,
                "layout/esignature_disclosure_agreement_fragment_0", R.layout.esignature_email_validation, "layout/esignature_email_validation_0",
                R.layout.form_empty_item, "layout/form_empty_item_0", R.layout.form_question_date_item, "layout/form_question_date_item_0");
        StringFormatter.putPairs(R.layout.form_question_date_time_item, layoutTags, "layout/form_question_date_time_item_0",
                R.layout.form_question_email_item, "layout/form_question_email_item_0", R.layout.form_question_esignature_item, "layout/form_question_esignature_item_0",
                R.layout.form_question_multiple_option_item, "layout/form_question_multiple_option_item_0");
        StringFormatter.putPairs(R.layout.form_question_multiple_select_item, layoutTags, "layout/form_question_multiple_select_item_0",
                R.layout.form_question_phone_item, "layout/form_question_phone_item_0", R.layout.form_question_scale_option_item, "layout/form_question_scale_option_item_0",
                R.layout.form_question_single_option_item, "layout/form_question_single_option_item_0");
        StringFormatter.putPairs(R.layout.form_question_single_select_item, layoutTags, "layout/form_question_single_select_item_0",
                R.layout.form_question_text_item, "layout/form_question_text_item_0", R.layout.form_question_time_item, "layout/form_question_time_item_0",
                R.layout.form_v2_details_fragment, "layout/form_v2_details_fragment_0");
        StringFormatter.putPairs(R.layout.multiple_option_list_item, layoutTags, "layout/multiple_option_list_item_0",
                R.layout.multiple_selection_item, "layout/multiple_selection_item_0", R.layout.single_option_list_item, "layout/single_option_list_item_0",
                R.layout.single_selection_item, "layout/single_selection_item_0");
    }

}

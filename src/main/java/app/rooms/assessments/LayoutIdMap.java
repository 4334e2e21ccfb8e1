/*
 * Static lookup from layout key strings such as layout/dropdown_header_item_0 to layout resource
 * ids, filled once when the class is initialized and not changed by this class afterwards.
 */
package app.rooms.assessments;

import text.StringFormatter;

import com.branelor.sanardo.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutKeys;

    static {
        // The three putAll calls pass four id and key pairs each and the last put adds one more,
        // thirteen entries matching the initial capacity of 13.
        HashMap hashMap = new HashMap(13);
        layoutKeys = hashMap;
        StringFormatter.putAll(R.layout.dropdown_choice_item, hashMap, "layout/dropdown_choice_item_0", R.layout.dropdown_header_item, "layout/dropdown_header_item_0", R.layout.multi_choice_simple_item, "layout/multi_choice_simple_item_0", R.layout.question_long_answer, "layout/question_long_answer_0");
        StringFormatter.putAll(R.layout.question_multi_choice_answer, hashMap, "layout/question_multi_choice_answer_0", R.layout.question_short_answer, "layout/question_short_answer_0", R.layout.question_single_choice_answer, "layout/question_single_choice_answer_0", R.layout.save_and_exit_dialog, "layout/save_and_exit_dialog_0");
        StringFormatter.putAll(R.layout.single_choice_simple_item, hashMap, "layout/single_choice_simple_item_0", R.layout.submit_assessment_dialog, "layout/submit_assessment_dialog_0", R.layout.submit_assessment_fragment, "layout/submit_assessment_fragment_0", R.layout.submit_question_header, "layout/submit_question_header_0");
        // Keys map to boxed Integer resource ids, as this direct put shows.
        hashMap.put("layout/unable_to_save_dialog_0", Integer.valueOf(R.layout.unable_to_save_dialog));
    }
}

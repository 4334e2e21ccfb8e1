/*
 * Resolves the assessment turn-in package's thirteen layouts to their binding classes for androidx
 * data binding. getDataBinder turns a layout resource id into a local constant through a lookup
 * table, checks the root view's tag against that layout's expected tag and only then builds the
 * binding. getLayoutId answers the reverse question by reading LayoutIdMap.layoutKeys instead of a
 * local switch. Layouts outside this package give null or 0 here and are left to the three mappers
 * returned by collectDependencies.
 */
package com.branelor.rooms.assessments.submit_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.submit.ExitReturnBinding;
import app.binding.submit.ProgressButtonsBindingImpl;
import app.binding.submit.ResumeSaveBinding;
import app.binding.submit.SubmitAnswerBindingImpl;
import app.binding.submit.SubmitAssessmentBinding;
import app.binding.submit.SubmitCheckBinding;
import app.binding.submit.SubmitCheckBoxBindingImpl;
import app.binding.submit.SubmitEditBindingImpl;
import app.binding.submit.SubmitListBindingImpl;
import app.binding.submit.SubmitQuestionBinding2;
import app.binding.submit.SubmitQuestionBindingImpl;
import app.binding.submit.SubmitQuestionHeaderBindingImpl;
import app.binding.submit.SubmitTitleBindingImpl;
import app.rooms.assessments.LayoutIdMap;

/** The assessment turn-in package's mapper: the turn-in screen, its question rows and its dialogs (tags in app.rooms.assessments.LayoutIdMap). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids 1 to 13 follow the layout names in alphabetical order; 0 is left unused because a
     * missing SparseIntArray key reads as 0.
     */
    private static final int LAYOUT_DROPDOWNCHOICEITEM = 1;
    private static final int LAYOUT_DROPDOWNHEADERITEM = 2;
    private static final int LAYOUT_MULTICHOICESIMPLEITEM = 3;
    private static final int LAYOUT_QUESTIONLONGANSWER = 4;
    private static final int LAYOUT_QUESTIONMULTICHOICEANSWER = 5;
    private static final int LAYOUT_QUESTIONSHORTANSWER = 6;
    private static final int LAYOUT_QUESTIONSINGLECHOICEANSWER = 7;
    private static final int LAYOUT_SAVEANDEXITDIALOG = 8;
    private static final int LAYOUT_SINGLECHOICESIMPLEITEM = 9;
    private static final int LAYOUT_SUBMITASSESSMENTDIALOG = 10;
    private static final int LAYOUT_SUBMITASSESSMENTFRAGMENT = 11;
    private static final int LAYOUT_SUBMITQUESTIONHEADER = 12;
    private static final int LAYOUT_UNABLETOSAVEDIALOG = 13;

    /**
     * Capacity 13, one slot per entry the static block adds.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // Each entry pairs a resource id with its local constant; a new layout needs a constant,
        // an entry here, a case in getDataBinder and a tag in LayoutIdMap.layoutKeys for
        // getLayoutId to find it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_choice_item, LAYOUT_DROPDOWNCHOICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_header_item, LAYOUT_DROPDOWNHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_choice_simple_item, LAYOUT_MULTICHOICESIMPLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_long_answer, LAYOUT_QUESTIONLONGANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_multi_choice_answer, LAYOUT_QUESTIONMULTICHOICEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_short_answer, LAYOUT_QUESTIONSHORTANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_single_choice_answer, LAYOUT_QUESTIONSINGLECHOICEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_and_exit_dialog, LAYOUT_SAVEANDEXITDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_choice_simple_item, LAYOUT_SINGLECHOICESIMPLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_assessment_dialog, LAYOUT_SUBMITASSESSMENTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_assessment_fragment, LAYOUT_SUBMITASSESSMENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_question_header, LAYOUT_SUBMITQUESTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unable_to_save_dialog, LAYOUT_UNABLETOSAVEDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not entered above reads as 0 and skips straight to the final null, so
        // another mapper can bind it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view carries no tag fails here, before any case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Binding class names do not follow the layout names, for example dropdown_choice_item
            // builds SubmitCheckBoxBindingImpl, so this switch is where each layout's binding is
            // paired.
            switch (localizedLayoutId) {
                case LAYOUT_DROPDOWNCHOICEITEM:
                    // Each case accepts only its own exact tag and throws
                    // IllegalArgumentException, naming the received tag, for anything else.
                    if ("layout/dropdown_choice_item_0".equals(tag)) {
                        return new SubmitCheckBoxBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dropdown_choice_item is invalid. Received: " + tag);
                case LAYOUT_DROPDOWNHEADERITEM:
                    if ("layout/dropdown_header_item_0".equals(tag)) {
                        return new SubmitTitleBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dropdown_header_item is invalid. Received: " + tag);
                case LAYOUT_MULTICHOICESIMPLEITEM:
                    if ("layout/multi_choice_simple_item_0".equals(tag)) {
                        return new SubmitQuestionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for multi_choice_simple_item is invalid. Received: " + tag);
                case LAYOUT_QUESTIONLONGANSWER:
                    if ("layout/question_long_answer_0".equals(tag)) {
                        // The long-answer question layout builds SubmitAnswerBindingImpl, while
                        // the short-answer one below builds SubmitEditBindingImpl.
                        return new SubmitAnswerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for question_long_answer is invalid. Received: " + tag);
                case LAYOUT_QUESTIONMULTICHOICEANSWER:
                    if ("layout/question_multi_choice_answer_0".equals(tag)) {
                        // The multi-choice question layout builds SubmitListBindingImpl and the
                        // single-choice one builds SubmitQuestionBinding2.
                        return new SubmitListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for question_multi_choice_answer is invalid. Received: " + tag);
                case LAYOUT_QUESTIONSHORTANSWER:
                    if ("layout/question_short_answer_0".equals(tag)) {
                        return new SubmitEditBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for question_short_answer is invalid. Received: " + tag);
                case LAYOUT_QUESTIONSINGLECHOICEANSWER:
                    if ("layout/question_single_choice_answer_0".equals(tag)) {
                        return new SubmitQuestionBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for question_single_choice_answer is invalid. Received: " + tag);
                case LAYOUT_SAVEANDEXITDIALOG:
                    // save_and_exit_dialog, submit_assessment_dialog and unable_to_save_dialog
                    // build ResumeSaveBinding, ProgressButtonsBindingImpl and ExitReturnBinding
                    // respectively.
                    if ("layout/save_and_exit_dialog_0".equals(tag)) {
                        return new ResumeSaveBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for save_and_exit_dialog is invalid. Received: " + tag);
                case LAYOUT_SINGLECHOICESIMPLEITEM:
                    if ("layout/single_choice_simple_item_0".equals(tag)) {
                        return new SubmitCheckBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for single_choice_simple_item is invalid. Received: " + tag);
                case LAYOUT_SUBMITASSESSMENTDIALOG:
                    if ("layout/submit_assessment_dialog_0".equals(tag)) {
                        return new ProgressButtonsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for submit_assessment_dialog is invalid. Received: " + tag);
                case LAYOUT_SUBMITASSESSMENTFRAGMENT:
                    if ("layout/submit_assessment_fragment_0".equals(tag)) {
                        // The turn-in screen's own layout builds SubmitAssessmentBinding.
                        return new SubmitAssessmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for submit_assessment_fragment is invalid. Received: " + tag);
                case LAYOUT_SUBMITQUESTIONHEADER:
                    if ("layout/submit_question_header_0".equals(tag)) {
                        return new SubmitQuestionHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for submit_question_header is invalid. Received: " + tag);
                case LAYOUT_UNABLETOSAVEDIALOG:
                    if ("layout/unable_to_save_dialog_0".equals(tag)) {
                        return new ExitReturnBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for unable_to_save_dialog is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts outside the lookup table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: the multi-view overload builds nothing for these layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown one.
        if (tag == null) {
            return 0;
        }
        // The value is cast to Integer, so an entry of any other type in layoutKeys throws
        // ClassCastException; an absent tag gives null.
        Integer id = (Integer) LayoutIdMap.layoutKeys.get(tag);
        // The null check comes before unboxing; unboxing null would throw NullPointerException, so
        // a missing tag gives 0 instead.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Always null, so this mapper names no binding variable ids.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Base adapters, core_ui and attachments, in that order, for layouts this mapper returns
        // null for.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        return result;
    }
}

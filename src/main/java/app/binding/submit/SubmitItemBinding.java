/*
 * Abstract binding for a choice row. It holds the row's choice item and the submit view model next
 * to abstract setters for both, and offers getters plus an inflate helper.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

import questions.ChoiceItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitItemBinding extends ViewDataBinding
{
    /**
     * Takes the view before the binding object, the reverse of ViewDataBinding's order, and
     * observes no local fields.
     */
    public SubmitItemBinding(View view, Object binding) {
        super(binding, view, 0);
    }

    public static final int dataBinding = 0;
    public ChoiceItem mChoiceItem;
    public abstract void setItem(ChoiceItem choice);
    public SubmitAssessmentViewModel mSubmitViewModel;
    public abstract void setViewModel(SubmitAssessmentViewModel viewModel);

    public static SubmitItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to SubmitItemBinding, so the binding made for
        // single_choice_simple_item must extend this class or the call throws.
        return DataBindingUtil.inflate(inflater, R.layout.single_choice_simple_item, root, attachToRoot);
    }

    public ChoiceItem getItem() {
        return mChoiceItem;
    }

    public SubmitAssessmentViewModel getViewModel() {
        return mSubmitViewModel;
    }
}

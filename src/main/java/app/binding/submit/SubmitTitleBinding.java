package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

/**
 * Title row binding with one observed local field; only the title has a declared setter.
 */
public abstract class SubmitTitleBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public String title;
    public SubmitAssessmentViewModel viewModel;

    public SubmitTitleBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 1);
    }

    public abstract void setTitle(String title);

    public static SubmitTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sanardo.R.layout.dropdown_header_item, root, attachToRoot);
    }
}

/*
 * Abstract binding that holds a title string and a view model, with setTitle left to the subclass.
 * It reserves one observed local field and takes the view before the binding component. inflate
 * resolves the concrete class through DataBindingUtil.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitTitleBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public String title;
    public SubmitAssessmentViewModel viewModel;

    public SubmitTitleBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 1);
    }

    public abstract void setTitle(String title);

    public static SubmitTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dropdown_header_item, root, attachToRoot);
    }
}

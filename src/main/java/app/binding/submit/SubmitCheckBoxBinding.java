/*
 * Abstract binding for one check box choice. It carries a ChoiceItem, a separate nullable Boolean
 * checked value and a view model. The subclass implements the two setters, and viewModel is a
 * plain field with no setter. It observes no local fields, and inflate resolves the concrete class
 * through DataBindingUtil.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import questions.ChoiceItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitCheckBoxBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialCheckBox checkBox;
    public Boolean checked;
    public ChoiceItem question;
    public SubmitAssessmentViewModel viewModel;

    public SubmitCheckBoxBinding(Object bindingComponent, View view, MaterialCheckBox materialCheckBox) {
        super(bindingComponent, view, 0);
        this.checkBox = materialCheckBox;
    }

    public abstract void setChecked(Boolean bool);

    public abstract void setQuestion(ChoiceItem choiceItem);

    public static SubmitCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dropdown_choice_item, root, attachToRoot);
    }
}

/*
 * Abstract data-binding holder for the combined date-and-time question layout
 * R.layout.form_question_date_time_item. It keeps the shown DateTimeQuestion in mItem and exposes
 * separate input layouts and edit texts for the date and the time, plus the counter, separator and
 * two title views; setItem is left to a subclass.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.DateTimeQuestion;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractDateTimeInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public DateTimeQuestion mItem;
    /**
     * Inner ConstraintLayout of the layout, distinct from the root view given to super.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.textfield.TextInputLayout dateInputLayout;
    public final TextInputEditText dateEditText;
    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.view.View separator;
    public final com.google.android.material.textfield.TextInputLayout timeInputLayout;
    public final TextInputEditText timeEditText;
    public final android.widget.TextView tvItemTitle;
    public final android.widget.TextView tvQuestionTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Here the binding component comes first and the root second; the two edit texts and the two
     * input layouts share types, so swapping them in a subclass call still compiles but stores the
     * wrong views.
     */
    public AbstractDateTimeInputBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.google.android.material.textfield.TextInputLayout dateInputLayout
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , androidx.appcompat.widget.AppCompatTextView questionsCounter
        , android.view.View separator
        , com.google.android.material.textfield.TextInputLayout timeInputLayout
        , com.google.android.material.textfield.TextInputEditText timeInputEditText
        , android.widget.TextView tvItemTitle
        , android.widget.TextView tvQuestionTitle
    ) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.dateInputLayout = dateInputLayout;
        this.dateEditText = inputEditText;
        this.questionsCounter = questionsCounter;
        this.separator = separator;
        this.timeInputLayout = timeInputLayout;
        this.timeEditText = timeInputEditText;
        this.tvItemTitle = tvItemTitle;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    public DateTimeQuestion getItem() {
        return mItem;
    }

    public abstract void setItem(DateTimeQuestion item);

    public static AbstractDateTimeInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the binding generated for the date-time layout must
        // extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_date_time_item, root, attachToRoot);
    }
}

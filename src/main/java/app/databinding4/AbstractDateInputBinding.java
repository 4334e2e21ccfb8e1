/*
 * Abstract data-binding holder for the date question layout R.layout.form_question_date_item: it
 * stores the DateTimeQuestion being shown in mItem, keeps the layout's views as final fields and
 * leaves setItem abstract.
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

public abstract class AbstractDateInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public DateTimeQuestion mItem;
    /**
     * An inner ConstraintLayout handed in separately; it is not the binding root passed to super
     * as _root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.textfield.TextInputLayout dateInputLayout;
    public final TextInputEditText dateEditText;
    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.view.View separator;
    public final android.widget.TextView tvItemTitle;
    public final android.widget.TextView tvQuestionTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The root view comes first and the binding component last; the edit text arrives as
     * inputEditText and is kept as dateEditText.
     */
    public AbstractDateInputBinding(View _root
        , android.view.View separator
        , android.widget.TextView tvItemTitle
        , android.widget.TextView tvQuestionTitle
        , androidx.appcompat.widget.AppCompatTextView questionsCounter
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , com.google.android.material.textfield.TextInputLayout dateInputLayout
        , Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.dateInputLayout = dateInputLayout;
        this.dateEditText = inputEditText;
        this.questionsCounter = questionsCounter;
        this.separator = separator;
        this.tvItemTitle = tvItemTitle;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    public DateTimeQuestion getItem() {
        return mItem;
    }

    public abstract void setItem(DateTimeQuestion item);

    public static AbstractDateInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class from the layout, and the result is cast to this
        // type, so the binding generated for that layout must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_date_item, root, attachToRoot);
    }
}

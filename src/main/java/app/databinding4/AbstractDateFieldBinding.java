/*
 * Abstract data-binding holder for the email question layout, which inflate loads from
 * R.layout.form_question_email_item. It keeps the bound EmailQuestion in mItem and the layout's
 * container, input layout, edit text, counter and title views as final fields. A subclass supplies
 * setQuestion, and the single answer field is reachable under two field names.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.EmailQuestion;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractDateFieldBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public EmailQuestion mItem;
    public final ConstraintLayout questionContainer;
    public final TextInputLayout answerInputLayout;
    public final TextInputEditText etAnswerResponse;
    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    /**
     * Holds the view the constructor receives as separator.
     */
    public final View errorMessage;
    public final android.widget.TextView tvItemTitle;
    public final TextView questionTitle;
    /** The answer field under the name the counter binding (TextInputCounterBinding) and its watcher read: etAnswerResponse. */
    public final TextInputEditText dateEditText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes the root view first and the binding component last, unlike most bindings here, so
     * subclass super calls must pass their arguments in this order.
     */
    public AbstractDateFieldBinding(View _root
        , android.view.View separator
        , android.widget.TextView tvItemTitle
        , android.widget.TextView tvQuestionTitle
        , androidx.appcompat.widget.AppCompatTextView questionsCounter
        , androidx.constraintlayout.widget.ConstraintLayout question
        , com.google.android.material.textfield.TextInputEditText textField
        , com.google.android.material.textfield.TextInputLayout textInputLayout
        , Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.questionContainer = question;
        this.answerInputLayout = textInputLayout;
        this.etAnswerResponse = textField;
        this.questionsCounter = questionsCounter;
        this.errorMessage = separator;
        this.tvItemTitle = tvItemTitle;
        this.questionTitle = tvQuestionTitle;
        this.dateEditText = textField;
    }

    public static AbstractDateFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so the binding registered for this layout must
        // extend this class or the assignment throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_email_item, root, attachToRoot);
    }

    public abstract void setQuestion(EmailQuestion question);
}

/*
 * Holds the views and PhoneNumberQuestion variable for a phone-number question row from
 * R.layout.form_question_phone_item. PhoneInputBinding looks the views up and passes them in. Its
 * setPhoneNumber stores the question and schedules the pass that fills the field, counter, label
 * and header.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import app.questionnaire.PhoneNumberQuestion;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractPhoneInputBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout container;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final View divider;
    public final TextView labelView;
    public final TextView headerView;
    public final AppCompatTextView questionsCounter;
    public PhoneNumberQuestion phoneNumber;

    /**
     * The root comes first and the binding component last, unlike the other row bindings. Callers
     * must keep this order, since several parameters share the TextView type and a swap would
     * still compile.
     */
    public AbstractPhoneInputBinding(View root, View divider2, TextView labelView2, TextView headerView2, AppCompatTextView questionsCounter2, ConstraintLayout container2, TextInputEditText phoneInput2, TextInputLayout phoneInputLayout2, Object b) {
        super(b, root, 0);
        this.container = container2;
        this.phoneInput = phoneInput2;
        this.phoneInputLayout = phoneInputLayout2;
        this.questionsCounter = questionsCounter2;
        this.divider = divider2;
        this.labelView = labelView2;
        this.headerView = headerView2;
    }

    public static AbstractPhoneInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_phone_item, root, attachToRoot);
    }

    /**
     * PhoneInputBinding stores the question and sets its dirty bit, so the next pass reapplies it.
     */
    public abstract void setPhoneNumber(PhoneNumberQuestion phoneNumber);
}

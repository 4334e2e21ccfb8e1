/*
 * Holds the views and ESignatureQuestion variable for an e-signature question row from
 * R.layout.form_question_esignature_item: a text field, an add-signature button and a declaration
 * text. SignatureFormBinding supplies the mapped views and implements setQuestion. The one extra
 * view, clearIcon, is found by id in the constructor instead of being passed in.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import app.questionnaire.ESignatureQuestion;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractSignatureFormBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton addSignatureButton;
    public final ConstraintLayout container;
    public final TextView declarationAgreement;
    public final View divider;
    public final TextInputEditText signatureInput;
    public final TextInputLayout signatureInputLayout;
    public final TextView labelView;
    public final TextView headerView;
    public final AppCompatTextView questionsCounter;
    public ESignatureQuestion question;
    /** The signature field's clear icon, hidden once a signature is typed (ViewTextWatcher 5); looked up by its id. */
    public final View clearIcon;

    public AbstractSignatureFormBinding(Object b, View root, MaterialButton addSignatureButton2, ConstraintLayout container2, TextView declarationAgreement2, TextInputLayout signatureInputLayout2, TextInputEditText signatureInput2, AppCompatTextView questionsCounter2, View divider2, TextView labelView2, TextView headerView2) {
        super(b, root, 0);
        this.addSignatureButton = addSignatureButton2;
        this.container = container2;
        this.declarationAgreement = declarationAgreement2;
        this.signatureInputLayout = signatureInputLayout2;
        this.signatureInput = signatureInput2;
        this.questionsCounter = questionsCounter2;
        this.divider = divider2;
        this.labelView = labelView2;
        this.headerView = headerView2;
        // findViewById searches the row from root and returns null when the layout has no view
        // with that id, so code using clearIcon must allow for null.
        this.clearIcon = root.findViewById(R.id.clear_icon);
    }

    /**
     * SignatureFormBinding stores the question, sets its dirty bit, notifies a property change and
     * schedules a rebind.
     */
    public abstract void setQuestion(ESignatureQuestion question);

    /**
     * Creates the row through DataBindingUtil for this layout; the result is cast to this type.
     */
    public static AbstractSignatureFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_esignature_item, root, attachToRoot);
    }
}

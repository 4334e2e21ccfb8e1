/*
 * Holds the views of a scale question row from R.layout.form_question_scale_option_item: a Slider,
 * its left and right labels, and text views for the title, description, choices, answer and
 * maximum. Unlike the other row bindings it has no abstract setter. setQuestion and getQuestion
 * just store and return the ScaleQuestion field.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.databinding.ViewDataBinding;

import app.questionnaire.ScaleQuestion;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractSliderBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final TextView answeredView;
    public final TextView choicesView;
    public final ConstraintLayout container;
    public final Slider slider;
    public final View divider;
    public final TextView descriptionView;
    public final TextView leftLabelView;
    public final TextView rightLabelView;
    public final TextView titleView;
    public final TextView maxView;
    public final AppCompatTextView questionsCounter;
    public ScaleQuestion scaleQuestion;

    public AbstractSliderBinding(Object b, View root, ConstraintLayout container2, TextView titleView2, AppCompatTextView questionsCounter2, View divider2, TextView descriptionView2, Slider slider2, TextView leftLabelView2, TextView rightLabelView2, TextView choicesView2, TextView answeredView2, TextView maxView2) {
        // Each view argument goes to the field of the same stem. Several are TextViews, so a
        // caller that swaps two of them still compiles.
        super(b, root, 0);
        this.container = container2;
        this.titleView = titleView2;
        this.questionsCounter = questionsCounter2;
        this.divider = divider2;
        this.descriptionView = descriptionView2;
        this.slider = slider2;
        this.leftLabelView = leftLabelView2;
        this.rightLabelView = rightLabelView2;
        this.choicesView = choicesView2;
        this.answeredView = answeredView2;
        this.maxView = maxView2;
    }

    /**
     * DataBindingUtil picks the binding for this layout and casts it to this type.
     */
    public static AbstractSliderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_scale_option_item, root, attachToRoot);
    }

    /** The question the row shows (the layout's question variable). */
    public ScaleQuestion getQuestion() {
        return scaleQuestion;
    }

    /**
     * Only stores the question. It sets no dirty flag and requests no rebind, so nothing here
     * refreshes the views.
     */
    public void setQuestion(ScaleQuestion question) {
        this.scaleQuestion = question;
    }
}

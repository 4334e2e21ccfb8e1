/*
 * Abstract data-binding holder for a layout whose single bound view is a MaterialCheckBox, exposed
 * as customCheckboxDate, with the displayed AnswerOption kept in mItem; a subclass implements
 * setItem to store the option and schedule a rebind.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.AnswerOption;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardCheckBoxBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public AnswerOption mItem;
    public final com.google.android.material.checkbox.MaterialCheckBox customCheckboxDate;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractCardCheckBoxBinding(Object _bindingComponent, View _root
        , com.google.android.material.checkbox.MaterialCheckBox customCheckboxDate
    ) {
        // The 0 tells ViewDataBinding that this binding observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.customCheckboxDate = customCheckboxDate;
    }

    public AnswerOption getItem() {
        return mItem;
    }

    public abstract void setItem(AnswerOption item);
}

/*
 * Abstract data-binding holder for a layout bound to one MaterialCheckBox, exposed as checkBox;
 * the AnswerOption it displays sits in mItem, and subclasses implement setItem to store that
 * option and request a rebind.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.AnswerOption;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckBoxBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public AnswerOption mItem;
    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractCheckBoxBinding(Object _bindingComponent, View _root
        , com.google.android.material.checkbox.MaterialCheckBox checkBox
    ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
    }

    public AnswerOption getItem() {
        return mItem;
    }

    public abstract void setItem(AnswerOption item);
}

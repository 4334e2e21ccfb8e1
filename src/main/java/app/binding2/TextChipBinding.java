/*
 * Base of the chip item binding. It keeps the chip's text in mText, which the subclass's setText
 * writes and getText reads back. inflate builds it through DataBindingUtil for
 * filters_dialog_item.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/**
 * Binding of filters_dialog_item: one filter chip showing its text.
 */
public abstract class TextChipBinding extends ViewDataBinding {
    protected String mText;

    protected TextChipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }

    public static TextChipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_item, root, attachToRoot);
    }
}

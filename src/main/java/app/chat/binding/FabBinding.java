/*
 * Abstract data binding exposing a title text view and a floating action button; a subclass maps
 * the views and passes both to this constructor, and inflate builds a binding from a
 * LayoutInflater.
 */
package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;

public abstract class FabBinding extends ViewDataBinding {

    public static final int UNSET = 0;

    public final AppCompatTextView titleText;
    public final FloatingActionButton fab;

    public FabBinding(Object component, View root, AppCompatTextView titleText, FloatingActionButton fab) {
        super(component, root, 0);
        this.titleText = titleText;
        this.fab = fab;
    }


    /** Inflates received_message_flagged_hidden_item; the binding is the one the data-binding mapper gives for its tag. */
    public static FabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component means the default binding component; the cast throws ClassCastException
        // if the binding the mapper returns for this layout is not a FabBinding.
        return (FabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.received_message_flagged_hidden_item, root, attachToRoot, null);
    }
}

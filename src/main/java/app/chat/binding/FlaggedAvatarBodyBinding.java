/*
 * Base binding for a flagged, hidden sent-message row. It holds the row's body text view and a
 * floating action button, and each is set once by the constructor. Its static inflate asks the
 * data-binding runtime for the concrete binding that belongs to the layout.
 */
package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class FlaggedAvatarBodyBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its count of observed local fields, so no observable fields are
     * tracked.
     */
    public static final int sDefaultVariant = 0;

    public final androidx.appcompat.widget.AppCompatTextView tvBody;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabFlagged;

    public FlaggedAvatarBodyBinding(Object component, View root, AppCompatTextView body, FloatingActionButton flagged) {
        super(component, root, sDefaultVariant);
        this.tvBody = body;
        this.fabFlagged = flagged;

    }


    /** Inflates sent_message_flagged_hidden_item; the binding is the one the data-binding mapper gives for its tag. */
    public static FlaggedAvatarBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FlaggedAvatarBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sent_message_flagged_hidden_item, root, attachToRoot, null);
    }
}

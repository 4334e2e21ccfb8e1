/*
 * Base binding for the sheet shown for a failed message. It holds two card views, one to delete
 * and one to resend, each set once by the constructor. The static inflate returns whatever
 * concrete binding the data-binding runtime maps to that layout.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import com.google.android.material.card.MaterialCardView;

public abstract class ResendDeleteBinding extends ViewDataBinding {

    /**
     * Count of observed local fields given to ViewDataBinding; zero means none are tracked.
     */
    public static final int sDefaultVariant = 0;

    public final com.google.android.material.card.MaterialCardView cvDelete;
    public final com.google.android.material.card.MaterialCardView cvResend;

    public ResendDeleteBinding(Object component, View root, MaterialCardView delete, MaterialCardView resend) {
        super(component, root, sDefaultVariant);
        this.cvDelete = delete;
        this.cvResend = resend;

    }

    /** The sheet of a message that failed to send (message_failed_bottom_sheet_dialog). */
    public static ResendDeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ResendDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_failed_bottom_sheet_dialog, root, attachToRoot, null);
    }
}

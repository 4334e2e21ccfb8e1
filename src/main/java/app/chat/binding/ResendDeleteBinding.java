package app.chat.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the two action cards of the resend and delete layout; any click handling is attached
 * elsewhere.
 */
public abstract class ResendDeleteBinding extends ViewDataBinding {

    public static final int sDefaultVariant = 0;

    public final com.google.android.material.card.MaterialCardView cvDelete;
    public final com.google.android.material.card.MaterialCardView cvResend;

    /**
     * The order is delete then resend, which is the reverse of how the fields read in the layout.
     */
    public ResendDeleteBinding(Object component, View root, MaterialCardView delete, MaterialCardView resend) {
        super(component, root, sDefaultVariant);
        this.cvDelete = delete;
        this.cvResend = resend;

    }

}

/*
 * Declares the avatar, role and name views of a thread member row and the recipient bound into
 * them. ParticipantItemBinding supplies setRecipient and fills the avatar and name from it; the
 * role text is left to callers.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;
import com.branelor.sanardo.R;

public abstract class AbstractParticipantBinding extends ViewDataBinding {
    public RecipientUI recipient;
    public final ImageView avatar;
    public final TextView role;
    public final TextView name;

    public AbstractParticipantBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2) {
        // No local observers: the row updates only when setRecipient is called again.
        super(obj, view, 0);
        this.avatar = imageView;
        this.role = textView;
        this.name = textView2;
    }

    public abstract void setRecipient(RecipientUI recipientUI);

    /** A member row of a thread's members list (members_list_item). */
    public static AbstractParticipantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AbstractParticipantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.members_list_item, root, attachToRoot, null);
    }
}

/*
 * Declares the avatar, flag icon and two text views of a recipient row, together with the view
 * model and recipient that a subclass binds into them. Only setRecipient is declared abstract; the
 * view model has no setter here, so it is assigned through its field.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.RecipientUI;
import com.branelor.sanardo.R;

public abstract class AbstractMessagesThreadBinding extends ViewDataBinding {
    public MessagesThreadViewModel viewModel;
    public RecipientUI recipient;
    public final ImageView avatar;
    public final ImageView flagIcon;
    public final TextView senderName;
    public final TextView subtitle;

    public AbstractMessagesThreadBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        // The 1 reserves one local observer slot for a subclass to register a watched value in.
        super(obj, view, 1);
        this.avatar = imageView;
        this.flagIcon = imageView2;
        this.senderName = textView;
        this.subtitle = textView2;
    }

    public abstract void setRecipient(RecipientUI recipientUI);

    /** The recipient row of the new-thread search (recipient_list_item). */
    public static AbstractMessagesThreadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AbstractMessagesThreadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recipient_list_item, root, attachToRoot, null);
    }
}

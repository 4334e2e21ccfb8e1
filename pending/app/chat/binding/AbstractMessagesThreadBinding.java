package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.RecipientUI;

/**
 * The version 1 passed to super sizes observer tracking for one observable source, for subclasses
 * that register one.
 */
public abstract class AbstractMessagesThreadBinding extends ViewDataBinding {
    public MessagesThreadViewModel viewModel;
    public RecipientUI recipient;
    public final ImageView avatar;
    public final ImageView flagIcon;
    public final TextView senderName;
    public final TextView subtitle;

    public AbstractMessagesThreadBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(1, view, obj);
        this.avatar = imageView;
        this.flagIcon = imageView2;
        this.senderName = textView;
        this.subtitle = textView2;
    }
}

/*
 * Declares the views of a group thread row and its two variables, vm and item, which the subclass
 * reads in executeBindings and which setViewModel and setItem store. inflate builds the row from
 * the messages_list_group_item layout through ViewDataBinding.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.core_ui.customviews.TimeAgo;
import app.forms.model.MessageItemModel;
import com.branelor.sanardo.R;

public abstract class MessageListItemBindingBase extends ViewDataBinding {
    public static final int noId;
    /**
     * Both are null until set. The subclass binds a null item as an empty row, and a null vm
     * disables both the flag check and the click action.
     */
    public MessagesListViewModel vm;
    public MessageItemModel item;

    public final ImageView avatar;
    public final ImageView attachmentIcon;
    public final ImageView groupAvatar;
    public final TextView previewText;
    public final TextView nameText;
    public final TimeAgo timeAgo;
    public final BadgeView badge;

    static {
        noId = 0;
    }

    public MessageListItemBindingBase(Object component, View view, ImageView avatar,
                                       ImageView attachmentIcon, ImageView groupAvatar, TextView previewText,
                                       TextView nameText, TimeAgo timeAgo, BadgeView badge) {
        // Zero observable local fields, so changes inside item or vm are only seen after their
        // setters run again.
        super(component, view, 0);
        this.avatar = avatar;
        this.attachmentIcon = attachmentIcon;
        this.groupAvatar = groupAvatar;
        this.previewText = previewText;
        this.nameText = nameText;
        this.timeAgo = timeAgo;
        this.badge = badge;
    }

    public abstract void setViewModel(MessagesListViewModel viewModel);

    public abstract void setItem(MessageItemModel item);

    /** A group thread row of the threads list (messages_list_group_item). */
    public static MessageListItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. The cast only holds when the layout's binding is this class
        // or a subclass; otherwise it throws ClassCastException.
        return (MessageListItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.messages_list_group_item, root, attachToRoot, null);
    }
}

/*
 * Declares the views and variables of a thread row. The subclass reads item, which setItem stores,
 * and vm, which is written straight into its field. inflate builds the row from the
 * messages_list_item layout through ViewDataBinding.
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

public abstract class ThreadListItemBindingBase extends ViewDataBinding {
    public static final int noId;
    /**
     * Has no setter and is only read when the row is clicked, so it can be assigned at any time
     * before the click.
     */
    public MessagesListViewModel vm;
    public MessageItemModel item;

    public final ImageView avatar;
    public final TextView previewText;
    public final TextView profileText;
    public final TextView nameText;
    public final TimeAgo timeAgo;
    public final BadgeView badge;

    static {
        noId = 0;
    }

    public ThreadListItemBindingBase(Object component, View view, ImageView avatar,
                                     TextView previewText, TextView profileText,
                                     TextView nameText, TimeAgo timeAgo, BadgeView badge) {
        // Zero observable local fields, so changes inside item are only seen after setItem runs
        // again.
        super(component, view, 0);
        this.avatar = avatar;
        this.previewText = previewText;
        this.profileText = profileText;
        this.nameText = nameText;
        this.timeAgo = timeAgo;
        this.badge = badge;
    }

    /** A one-to-one thread row of the threads list (messages_list_item). */
    public static ThreadListItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. The cast only holds when the layout's binding is this class
        // or a subclass; otherwise it throws ClassCastException.
        return (ThreadListItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.messages_list_item, root, attachToRoot, null);
    }
    public abstract void setItem(MessageItemModel item);
}
